/*
 * Walks the config list once. It stores the whole list on the manager and fills the manager's
 * defaultConfig and currentConfig fields directly.
 */
package app.ad;

import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.http.HttpCallbackDecode;

import java.util.List;

/**
 * Takes the ad platform configs of the SDK server into the AdManager: the first ad server config
 * ("yike", "adview") becomes the default one, the first platform whose manager starts the current
 * one.
 */
public final class SdkInitCallback extends HttpCallbackDecode<List<AdConfig>> {
    public final AdManager manager;

    public SdkInitCallback(AdManager manager) {
        super(manager.appContext, null);
        this.manager = manager;
    }

    @Override
    public void onDataSuccess(List<AdConfig> configs) {
        // A null list returns at once and leaves any earlier configs in place.
        if (configs == null) {
            return;
        }
        manager.configs = configs;
        for (AdConfig config : configs) {
            if ("yike".equalsIgnoreCase(config.getPlatform()) || "adview".equalsIgnoreCase(config.getPlatform())) {
                if (manager.defaultConfig == null) {
                    manager.defaultConfig = config;
                }
            } else if (manager.currentConfig == null
                    && manager.initPlatformManagerForContext(config.getPlatform(), manager.appContext, config)) {
                manager.currentConfig = config;
            }
        }
    }
}
