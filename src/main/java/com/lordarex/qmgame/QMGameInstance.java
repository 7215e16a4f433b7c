/*
 * Serves as the module's single shared object: init builds it from the application context and
 * config, attaches its user session manager, records the screen density and initialises the game
 * cache. getInstance returns null until then. The host registers share, reward video and ad
 * callbacks, and module code reports events through methods that forward to them, dropping events
 * when nothing is registered. Game launches all pass through startGameActivity, which names the
 * player activity by string and adds the new-task flag when the starting context is not an
 * Activity.
 */
package com.lordarex.qmgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.ui2.GameCacheManager;
import app.user.UserSessionManager;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.qmgame.activity.QMGameCenterActivity;
import com.lordarex.qmgame.model.QMAppConfig;
import com.lordarex.qmgame.model.QMGame;

/**
 * The QM game module's entry: its configuration (app id, ad slots), environment, the signed-in
 * user (its session manager) and the host's callbacks for share, reward video and ad events.
 */
public class QMGameInstance {
    /**
     * Null until init runs; each init replaces it with a fresh object, so listeners set on the
     * earlier instance are lost.
     */
    private static QMGameInstance instance;
    /**
     * Stays 1 until init, so dip2px called before init treats dp as pixels, rounded.
     */
    private static float density = 1f;

    /**
     * The application context, so the singleton never holds an Activity; launches from it need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;
    private final QMAppConfig appConfig;
    /**
     * Starts as prod; only the exact text test makes isDevEnv true, so beta behaves like prod
     * there.
     */
    private String env = "prod";
    private boolean interGRU;
    private final UserSessionManager userMgr = new UserSessionManager();
    private OnShareListener onShareListener;
    private RewardVideoAdListener rewardVideoAdListener;
    private GameAdCallback gameAdCallback;
    private PlayTimeCallback qmGamePlayTimeCallback;

    /** The seconds played of a game, reported when its screen closes. */
    public interface PlayTimeCallback {
        void report(String gid, int seconds);
    }

    public interface OnShareListener {
        boolean onStart(String title, String text, String imageUrl, String url);
    }

    public interface RewardVideoAdListener {
        void onVideoPlayComplete(String gid);
    }

    public interface GameAdCallback {
        void onAdEvent(String gameId, String source, String adsId, String adType, String adAction);

        void onOpenAppwallTask(Activity activity);
    }

    private QMGameInstance(Context context, QMAppConfig appConfig) {
        this.context = context.getApplicationContext();
        this.appConfig = appConfig;
    }

    /**
     * Builds a new instance on every call, attaches its user manager to the application context,
     * takes density from the passed context's display metrics and only then initialises
     * GameCacheManager.
     */
    public static void init(Context context, QMAppConfig config) {
        instance = new QMGameInstance(context, config);
        instance.userMgr.attach(instance.context);
        density = context.getResources().getDisplayMetrics().density;
        GameCacheManager.init();
    }

    /**
     * Returns null before init, so every caller of the instance methods depends on init having run
     * first.
     */
    public static QMGameInstance getInstance() {
        return instance;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28. For negatives the cast truncates toward zero, so -10 dp gives -27.
        return (int) (dp * density + 0.5f);
    }

    /** The module keeps no sensitive-domain list of its own in this build: nothing to drop. */
    public static void removeSenDomain() {
    }

    /** The SDK's own session (openid and token) and the host's user profile that it syncs. */
    public UserSessionManager getUserMgr() {
        return userMgr;
    }

    public Context getContext() {
        return context;
    }

    public QMAppConfig getAppConfig() {
        return appConfig;
    }

    /** "test", "beta" or "prod". */
    public void setEnv(String env) {
        this.env = env;
    }

    public boolean isDevEnv() {
        return "test".equals(env);
    }

    /** Whether Leto game screens get the extra interstitial module; off unless the module sets it. */
    public boolean enableInterGRU() {
        return interGRU;
    }

    public void setUserInfo(String uid, String nickname, String header, String mobile, String city,
                            String province) {
        // Passes the host's profile fields to the session manager unchanged.
        userMgr.updateUserInfo(uid, nickname, header, mobile, city, province);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public OnShareListener getOnShareListener() {
        return onShareListener;
    }

    public void setRewardVideoAdListener(RewardVideoAdListener rewardVideoAdListener) {
        this.rewardVideoAdListener = rewardVideoAdListener;
    }

    /**
     * Called by module code when a reward video finishes; with no listener registered the event is
     * dropped.
     */
    public void onRewardVideoComplete(String gid) {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onVideoPlayComplete(gid);
        }
    }

    public void setGameAdCallback(GameAdCallback gameAdCallback) {
        this.gameAdCallback = gameAdCallback;
    }

    public static String getQMVersion() {
        return "1.0.0";
    }

    public static int getQMVersionCode() {
        return 1;
    }

    /** Opens the game player on the game (QMGameActivity, found by name: it holds the engines). */
    public void startQMGame(QMGame game) {
        // Uses the application context, so startGameActivity always adds FLAG_ACTIVITY_NEW_TASK
        // for this overload.
        startQMGame(context, game);
    }

    public void startQMGame(Context from, QMGame game) {
        // The game is sent as an Intent extra under intent_key_gmgame, which compiles only because
        // QMGame is Serializable or Parcelable.
        startGameActivity(from, new Intent().putExtra("intent_key_gmgame", game));
    }

    /** Opens the game player on a game id; the player loads the game's info. */
    public void startQMGame(String gid) {
        startGameActivity(context, new Intent().putExtra("intent_key_gid", gid));
    }

    private void startGameActivity(Context from, Intent intent) {
        // The player is named by a string, so moving or renaming it breaks launches at run time,
        // not at compile time.
        intent.setClassName(from, "com.lordarex.qmgame.activity.QMGameActivity");
        if (!(from instanceof Activity)) {
            // Android requires this flag when startActivity is called from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void startQMGameCenter() {
        // Always adds the new-task flag because the stored context is the application context.
        context.startActivity(new Intent(context, QMGameCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public PlayTimeCallback getQmGamePlayTimeCallback() {
        return qmGamePlayTimeCallback;
    }

    /** An ad event of a game (position, game, ad id, ad type, action) for the host. */
    public void setOnGameAdAction(String position, String gid, String adsId, String adType, String action) {
        if (gameAdCallback != null) {
            // position becomes the callback's source argument and gid its gameId; nothing is sent
            // when no callback is registered.
            gameAdCallback.onAdEvent(gid, position, adsId, adType, action);
        }
    }

    /** The host opens its appwall task when an own ad is clicked. */
    public void performAppTaskClick(Activity activity) {
        if (gameAdCallback != null) {
            gameAdCallback.onOpenAppwallTask(activity);
        }
    }

    /** The ad type that the host's events name for an ad network. */
    public String getAdsType(String platformName) {
        // Only exact matches of the three names count; any other name, including null, gives
        // default.
        if ("穿山甲".equals(platformName)) return "csj";
        if ("广点通".equals(platformName)) return "gdt";
        if ("百度".equals(platformName)) return "bae";
        return "default";
    }

    public int getScreenWidth() {
        // Values are in pixels and are read from the application context's metrics on each call.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public String getAndroidId() {
        // From Android 8 on this value differs between apps signed with different keys.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceId() {
        // Returns the same value as getAndroidId.
        return getAndroidId();
    }

    public String getIMEI() {
        // IMEI and the version values come from ConfigSingleton, not from system calls here.
        return ConfigSingleton.getInstance().getImei();
    }

    /** The OAID SDK reports no id on this device. */
    public String getOaid() {
        return "";
    }

    /** Apps get no MAC address since Android 6. */
    public String getMacAddress() {
        return "";
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public int getVersionCode() {
        return ConfigSingleton.getInstance().getVersionCode();
    }

    public String getVersionName() {
        return ConfigSingleton.getInstance().getVersionName();
    }
}
