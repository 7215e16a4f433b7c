/*
 * Saves the SDK's AppConfig2 as JSON under the key "config" in a private preferences file and
 * reads it back, falling back to a default. The singleton is created lazily with double-checked
 * locking and reads the app context on first use.
 */
package app.device;

import androidx.annotation.NonNull;

import app.config5.AdProbability;
import app.config5.AppConfig2;

public class SdkConfigManager {
    private static volatile SdkConfigManager instance;
    private KeyValueStore store;
    /**
     * The nested loading-ad probability, account, GDT and TT objects are non-null in the default.
     * getConfig hands out this one shared instance, so a change made to it is seen by every later
     * caller that gets the default.
     */
    public static final AppConfig2 DEFAULT_CONFIG = new AppConfig2(){{
            setLoadingAdProbability(new AdProbability());
            setAccountInfo(new AppConfig2.AccountInfo());
            setGdtInfo(new AppConfig2.GdtInfo());
            setTtInfo(new AppConfig2.TtInfo());
    }};

    private SdkConfigManager() {
        this.store = new SharedPrefsStore(AppInfo2.getContext(), "cmgame_sdk_init_config");
    }

    public static SdkConfigManager getInstance() {
        if (instance == null) {
            synchronized (SdkConfigManager.class) {
                if (instance == null) {
                    instance = new SdkConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null config is ignored and the previously saved one stays in place.
     */
    public void saveConfig(AppConfig2 config) {
        if (config == null) {
            return;
        }
        this.store.putString2("config",GsonUtils.toJson2(config));
    }

    /**
     * Returns DEFAULT_CONFIG itself, not a copy, whenever fromJson2 yields null, for example when
     * nothing has been saved.
     */
    @NonNull
    public AppConfig2 getConfig() {
        AppConfig2 config = GsonUtils.fromJson2(AppConfig2.class, store.getString("config", null));
        if (config == null) {
            config = DEFAULT_CONFIG;
        }
        return config;
    }
}
