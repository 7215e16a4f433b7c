/*
 * Static holder of state shared across the SDK: the application and context, identifiers such as
 * channel code and game id, host-supplied listeners, member info and many feature flags, read and
 * written through getters and setters from anywhere. Synchronization is used only around the two
 * listener lists; member callbacks are added, removed and notified under the same lock. Channel
 * code, game id, application and context fall back lazily to SdkConfigManager or the current
 * application when unset and cache what they find. The client install id is generated once and
 * then persisted.
 */
package app.device;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import app.gamesdk.AccountManager;
import app.gamesdk.AccountResultListener;
import app.gamesdk.ImageLoader;
import app.gamesdk.MessageListener;
import app.gamesdk.StatusListener;
import app.gamesdk.UserIdListener;
import app.gamesdk.DoneListener;
import app.gamesdk.AdTracker;
import app.log.LogHelper;
import app.member.MemberCallback2;
import app.member.MemberInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppInfo2 {
    /**
     * Application and context are filled by their setters or lazily by their getters.
     */
    private static Application application;
    private static Context appContext;
    private static String channelCode;
    private static String gameId;
    /**
     * Starts as a FallbackImageLoader, so getKeyValueStore returns a usable object until
     * setKeyValueStore replaces it.
     */
    private static ImageLoader keyValueStore = new FallbackImageLoader();
    private static String token;
    private static boolean debugMode;
    /**
     * Filled by addListener and handed out as is by getListeners, so callers work on the live
     * list.
     */
    private static final List<DoneListener> listeners = new LinkedList<>();
    /**
     * Host-supplied callbacks: each is stored by its setter and returned unchanged, null until
     * set.
     */
    private static AccountResultListener gameCallback;
    private static StatusListener gameListener;
    private static UserIdListener statsListener;
    private static AdTracker adConfig;
    private static boolean foreground;
    private static MessageListener sdkEventHandler;
    /**
     * Read through getMemberInfo, which is marked nullable; callers must handle null.
     */
    private static MemberInfo memberInfo;
    /**
     * Guarded by its own monitor in add, remove and notify.
     */
    private static final List<MemberCallback2> memberCallbacks = new LinkedList<>();
    /**
     * Defaults: ad switch, login, reward, refresh, card ad and splash start on; ads enabled,
     * pending video ad, banner, ready, SDK ready, logging, VIP display and game started start off.
     */
    private static boolean adSwitch = true;
    private static boolean adEnabled = false;
    private static boolean loginEnabled = true;
    private static boolean videoAdPending = false;
    private static boolean bannerShown = false;
    private static boolean ready = false;
    private static boolean showReward = true;
    private static boolean enableRefresh = true;
    private static String sessionId = "";
    private static boolean cardAdEnabled = true;
    private static boolean sdkReady = false;
    private static boolean logEnabled = false;
    private static boolean showSplash = true;
    private static boolean showVip = false;
    private static boolean gameStarted = false;

    public static void setChannelCode(String channelCode) {
        AppInfo2.channelCode = channelCode;
    }

    public static void setDebugMode(boolean debugMode) {
        AppInfo2.debugMode = debugMode;
    }

    public static void setSessionId(String s) {
        sessionId = s;
    }

    /**
     * The first call with no channel code falls back to the configured app host and caches it;
     * after that SdkConfigManager is not asked again even if its config changes.
     */
    public static String getChannelCode() {
        if (channelCode == null) {
            channelCode = SdkConfigManager.getInstance().getConfig().getAppHost();
        }
        return channelCode;
    }

    public static ImageLoader getKeyValueStore() {
        return keyValueStore;
    }

    public static void setGameListener(StatusListener gameListener) {
        AppInfo2.gameListener = gameListener;
    }

    public static void setKeyValueStore(ImageLoader keyValueStore) {
        AppInfo2.keyValueStore = keyValueStore;
    }

    public static void setToken(String token) {
        AppInfo2.token = token;
    }

    public static void setAdEnabled(boolean adEnabled) {
        AppInfo2.adEnabled = adEnabled;
    }

    /**
     * Passing null clears all registered listeners instead of adding one; a listener added twice
     * is kept twice.
     */
    public static void addListener(DoneListener listener) {
        if (listener != null) {
            listeners.add(listener);
        } else {
            synchronized (listeners) {
                listeners.clear();
            }
        }
    }

    public static void setGameCallback(AccountResultListener callback) {
        AppInfo2.gameCallback = callback;
    }

    public static void setAdConfig(final AdTracker adConfigValue) {
        adConfig = adConfigValue;
    }

    /**
     * Asks AccountManager on every call; nothing is cached here.
     */
    public static long getUid() {
        return AccountManager.getInstance().getUid2();
    }

    public static void setSdkEventHandler(MessageListener sdkEventHandler) {
        AppInfo2.sdkEventHandler = sdkEventHandler;
    }

    public static MessageListener getSdkEventHandler() {
        return sdkEventHandler;
    }

    @Nullable
    public static MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Null callbacks are ignored; the same callback added twice is notified twice.
     */
    public static void addMemberCallback(MemberCallback2 callback) {
        synchronized (memberCallbacks) {
            if (callback != null) {
                memberCallbacks.add(callback);
            }
        }
    }

    /**
     * Removes only the first matching entry.
     */
    public static void removeCallback(MemberCallback2 callback) {
        if (callback != null) {
            synchronized (memberCallbacks) {
                memberCallbacks.remove(callback);
            }
        }
    }

    public static void setAdSwitch(boolean adSwitch) {
        AppInfo2.adSwitch = adSwitch;
    }

    public static boolean isAdSwitch() {
        return adSwitch;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * Joins the fixed version string and the stamp from getBuildDate with an underscore.
     */
    public static String getVersionName() {
        return "2.1.1" + "_" + getBuildDate();
    }

    public static boolean isVideoAdPending() {
        return videoAdPending;
    }

    public static void setVideoAdPending(boolean videoAdPending) {
        AppInfo2.videoAdPending = videoAdPending;
    }

    public static void setBannerShown(boolean bannerShown) {
        AppInfo2.bannerShown = bannerShown;
    }

    public static boolean isBannerShown() {
        return bannerShown;
    }

    public static void setReady(boolean ready) {
        AppInfo2.ready = ready;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setLoginEnabled(boolean loginEnabled) {
        AppInfo2.loginEnabled = loginEnabled;
    }

    /**
     * Login needs both the local flag and the remote login config value, with true passed as that
     * value's default.
     */
    public static boolean canLogin() {
        boolean adConfigValue = AdConfigUtil.getAdConfigValue("", "login", true, boolean.class);
        return loginEnabled && adConfigValue;
    }

    public static void setShowReward(boolean showReward) {
        AppInfo2.showReward = showReward;
    }

    public static boolean isShowReward() {
        return showReward;
    }

    public static void setEnableRefresh(boolean enableRefresh) {
        AppInfo2.enableRefresh = enableRefresh;
    }

    public static boolean isEnableRefresh() {
        return enableRefresh;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean foreground) {
        AppInfo2.foreground = foreground;
    }

    public static AdTracker getAdConfig() {
        return adConfig;
    }

    public static void setCardAdEnabled(boolean cardAdEnabled) {
        AppInfo2.cardAdEnabled = cardAdEnabled;
    }

    public static boolean isCardAdEnabled() {
        return cardAdEnabled;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    public static void setSdkReady(boolean sdkReady) {
        AppInfo2.sdkReady = sdkReady;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isShowSplash() {
        return showSplash;
    }

    public static boolean isShowVip() {
        return showVip;
    }

    public static void setShowVip(boolean showVip) {
        AppInfo2.showVip = showVip;
    }

    public static StatusListener getGameListener() {
        return gameListener;
    }

    public static void setGameStarted(boolean gameStarted) {
        AppInfo2.gameStarted = gameStarted;
    }

    public static boolean isGameStarted() {
        return gameStarted;
    }

    public static UserIdListener getStatsListener() {
        return statsListener;
    }

    public static void setStatsListener(UserIdListener statsListener) {
        AppInfo2.statsListener = statsListener;
    }

    public static AccountResultListener getGameCallback() {
        return gameCallback;
    }

    public static void setGameId(String id) {
        gameId = id;
    }

    /**
     * Same lazy fallback as getChannelCode, using the configured app id.
     */
    public static String getGameId() {
        if (gameId == null) {
            gameId = SdkConfigManager.getInstance().getConfig().getAppId();
        }
        return gameId;
    }

    public static List<DoneListener> getListeners() {
        return listeners;
    }

    /**
     * Install id of this client: made once and kept in the SDK prefs.
     */
    public static String getClientIid() {
        // When no id is stored a new one is made from a random UUID with its dashes removed, 32
        // hex characters, and saved so later calls return the same value.
        String iid = SpUtil.getString("key_client_iid", "");
        if (iid.isEmpty()) {
            iid = java.util.UUID.randomUUID().toString().replace("-", "");
            SpUtil.putString("key_client_iid", iid);
        }
        return iid;
    }

    /**
     * Channel that stats are reported under: the SDK's product name, as cloud config gets it.
     */
    public static String getReportChannel() {
        return "minigamesdk";
    }

    /**
     * Fixed build stamp that getVersionName appends.
     */
    public static String getBuildDate() {
        return "202107071654";
    }

    public static void setApplication(Application ctx) {
        application = ctx;
    }

    /**
     * Returns the set application, else asks ApplicationUtils for the current one and caches it; a
     * null answer leaves the field null, so the lookup repeats on the next call.
     */
    public static Application getApplication() {
        if (application != null)
            return application;
        application = ApplicationUtils.getCurrentApplication();
        return application;
    }

    public static void setContext(Context ctx) {
        appContext = ctx;
    }

    /**
     * Returns whatever Context was set, unchanged; only when none was set does it fall back to the
     * current application and cache it the same way.
     */
    public static Context getContext() {
        if (appContext != null)
            return appContext;
        appContext = ApplicationUtils.getCurrentApplication();
        return appContext;
    }

    /**
     * Calls each registered callback in registration order while holding the list lock, then drops
     * those whose shouldRemove returns true after the update. An exception from one callback is
     * logged and the loop goes on with the next; a callback that threw is kept.
     */
    public static void notifyMemberCallbacks(boolean success, boolean tip, int errorCode, long endTime) {
        synchronized (memberCallbacks) {
            Iterator<MemberCallback2> it = memberCallbacks.iterator();
            while (it.hasNext()) {
                try {
                    MemberCallback2 next = it.next();
                    next.onUpdate(success, tip, errorCode, endTime);
                    if (next.shouldRemove()) {
                        it.remove();
                    }
                } catch (Exception e) {
                    LogHelper.infoWithThrowable("gamesdk", "inform callback error", e);
                }

            }
        }
    }
}
