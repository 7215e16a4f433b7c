/*
 * Static facade that apps call to set up and drive the game SDK. initSdkWithConfig checks the app
 * config, stores it, copies its options into the global AppInfo2 state and starts cloud config,
 * logging, stats and storage setup. The account, launch and list methods all read that global
 * state, and most of them delegate to AccountManager, the game-info caches or ServerRequests.
 * initAccount and clearAccount do nothing until init has set the initialized flag. Listener
 * setters and clearers pass the listener, or null, to the same AppInfo2 setter. Results meant for
 * the UI are posted to the main thread through MainThreadUtils.
 */
package app.gamesdk;

import report.stats.StatSender;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.overlay.AdOverlayController;
import app.ad3.AdConfigCache;
import app.cloudconfig.CloudConfig;
import app.cloudconfig.CloudConfigFacade;
import app.config5.AppConfig2;
import app.config5.GameInfoCache;
import app.device.AppInfo2;
import app.device.BuildInfo;
import app.device.FileUtils2;
import app.device.GameClickUtil;
import app.device.ListUtils;
import app.device.MainThreadUtils;
import app.device.PlayFrequencyLimiter;
import app.device.SdkConfigManager;
import app.device.SpUtil;
import app.device.TrailingTrimUtils;
import app.device.WebViewCacheCleaner;
import app.device.X5State;
import app.game.callback.ListCallback;
import app.game.callback.LoadCallback;
import app.log.DefaultLogger;
import app.log.LogHelper;
import app.shortcut.callback.ErrorNotifier;
import app.shortcut.callback.ResultNotifier;
import app.stat.event.GameStatPrefetch;
import app.member.MemberCallback;
import app.member.MemberCallback2;
import cmgame.cube.CubeModel;
import game.dialog.GameQuitDialog;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.sharelib.CmGameShareConstant;
import com.cmcm.cmgame.sharelib.IShareModuleCallBack;

import java.util.ArrayList;
import java.util.List;

public class CmGameSdk {

    /**
     * Held only for getExtraConfig to return. It stays null until setExtraConfig is called.
     */
    private static AdOverlayController extraConfig;
    /**
     * Set to true near the end of initSdkWithConfig and never reset. initAccount and clearAccount
     * log an error and return while it is false.
     */
    private static boolean initialized;
    /**
     * Until initSdk or setConfig replaces it, getConfig returns this default, which has an empty
     * AccountInfo and TtInfo already attached.
     */
    private static AppConfig2 config = createDefaultConfig();
    /**
     * Time in milliseconds of the last initAccount call that went ahead, used for its 5 second
     * debounce. A value of 0 means no call has gone ahead yet.
     */
    private static long lastAccountInitTime = 0;

    private CmGameSdk() {
    }

    /**
     * Registers through AppInfo2.addListener. clearCloseListener passes null to the same method.
     */
    public static void setOnCloseListener(DoneListener listener) {
        AppInfo2.addListener(listener);
    }

    public static void setOnStatusListener(StatusListener listener) {
        AppInfo2.setGameListener(listener);
    }

    public static void setExtraConfig(AdOverlayController extraConfig) {
        CmGameSdk.extraConfig = extraConfig;
    }

    public static void setShareIds(String wxId, String qqId) {
        // Both ids are checked before any state changes, so a rejected call leaves the share setup
        // as it was.
        if (TextUtils.isEmpty(wxId) || TextUtils.isEmpty(qqId)) {
            throw new IllegalArgumentException("id must not be empty");
        }

        AppInfo2.setBannerShown(true);
        CmGameShareConstant.setWXShareId(wxId);
        CmGameShareConstant.setQQShareId(qqId);
        // Uses the context that initSdkWithConfig stored in AppInfo2, so this call belongs after
        // init.
        CmGameShareConstant.setAppContext(AppInfo2.getContext());

        // Routes the share module's bitmap, config and stat requests to the SDK's own file,
        // cloud-config and stat helpers.
        CmGameShareConstant.setModuleCallBack(new IShareModuleCallBack() {
            @Override
            public Bitmap getBitmap(String imagePath) {
                return FileUtils2.fetchBitmap(imagePath);
            }

            @Override
            public String getConfigString(int version, String name, String key, String defValue) {
                return CloudConfigFacade.getString(version, name, key, defValue);
            }

            @Override
            public void reportStat(String category, ContentValues values, boolean waitForNetwork) {
                StatSender.reportEvent(category, values, waitForNetwork);
            }
        });
    }

    public static void showExitRecommend(Context context, String position) {
        // 限制每天展示次数 & 时间间隔
        int oneDayMaxTimes = CloudConfigFacade.getInt(3, "section_show_recommend", "key_count", 2);
        int hoursDistance = CloudConfigFacade.getInt(3, "section_show_recommend", "key_distance", 0);

        // The dialog is skipped when the shared "recommend" limiter refuses this showing.
        if (!PlayFrequencyLimiter.checkFrequencyLimit("recommend", oneDayMaxTimes, hoursDistance)) {
            return;
        }

        // A refresh is requested, and the cache is then read straight away without waiting for the
        // result.
        ServerRequests.fetchRelatedGames("game_exit_page", position);

        // 无数据不展示
        List<CmRelatedGameBean> cmRelatedGameBeans = AdConfigCache.getRelatedGames(TextUtils.isEmpty(position) ? "game_exit_page" : position);
        if (cmRelatedGameBeans == null || cmRelatedGameBeans.isEmpty()) {
            return;
        }

        ArrayList<GameInfo> gameInfos = new ArrayList<GameInfo>();
        // Builds one GameInfo per related game, keeping the order of the cached list.
        for (int i = 0; i < cmRelatedGameBeans.size(); i++) {
            GameInfo gameInfo = AdConfigCache.getGameInfo(cmRelatedGameBeans.get(i).getGameId());
            gameInfos.add(gameInfo);
        }

        new GameQuitDialog(context, gameInfos).show();
    }

    public static void startGame(GameInfo game) {
        // Fails fast when init has not stored both the application and the context.
        if (AppInfo2.getApplication() == null || AppInfo2.getContext() == null) {
            LogHelper.debug("gamesdk_start", "initCmGameSdk failed, check");
            throw new IllegalStateException("initCmGameSdk failed, check");
        }

        // Fetches the game token and refreshes the account token before each launch.
        AccountManager.getInstance().fetchGameToken();
        AccountManager.getInstance().refreshToken();

        // The second argument passed here is null.
        GameClickUtil.startGame(game, null);
    }

    public static void startGameById(String gameId) {
        List<String> gameIds = new ArrayList<>();
        gameIds.add(gameId);

        // Wraps the single id in a list because the cache loads infos in batches. Only the first
        // returned info is launched. An empty result shows a toast instead.
        GameInfoCache.loadGameInfos(gameIds, new GameInfoCache.GameInfoCallback() {
            @Override
            public void onGameInfosLoaded(List<GameInfo> infos) {
                if (ListUtils.hasItems(infos)) {
                    startGame(infos.get(0));
                } else {
                    Context context = AppInfo2.getContext();
                    Toast.makeText(context, context.getString(R.string.cmgame_sdk_not_support_game),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Pushes any cached member info to the callback at once. A callback whose shouldRemove()
     * returns true gets only that one update and is not registered. Otherwise, or when there is no
     * cached info, the callback is added for later updates.
     */
    public static void checkVipStatus(MemberCallback2 memberCallback) {
        MemberInfoRes memberInfoRes = MemberCallback.getCachedMemberInfo();

        if (null != memberInfoRes && null != memberCallback) {
            memberCallback.onUpdate(memberInfoRes.isVip(),
                    memberInfoRes.isFirst(),
                    memberInfoRes.getBase().getLevel(),
                    memberInfoRes.getBase().getDeadline());

            // a one-shot callback needs no further updates
            if (memberCallback.shouldRemove()) {
                return;
            }
        }

        AppInfo2.addMemberCallback(memberCallback);
    }

    /**
     * Needs a prior init. It wipes the WebView databases and the stored login data, then logs in
     * again with a listener that ignores the result.
     */
    public static void clearAccount() {
        if (!initialized) {
            LogHelper.error("gamesdk_start", "please call[clearCmGameAccount] after initCmGameSdk");
            return;
        }

        LogHelper.info("gamesdk_start", "clearCmGameAccount");
        WebViewCacheCleaner.clearWebViewDatabases();
        AccountManager.getInstance().clearLoginData();
        AccountManager.getInstance().login(new InitListener() {
            @Override
            public void onInit(Boolean success, String msg) {

            }
        });
    }

    public static void reportAccountInfo() {
        // Uses whatever config is current at call time, which is the default until init or
        // setConfig replaces it.
        ServerRequests.fetchAdConfig(config.getAppId(), config.isDefaultGameList());
        ServerRequests.fetchConfigSupport();
    }

    private static void initStorage() {
        X5State.initX5(AppInfo2.getApplication());
    }

    /**
     * Fills in the nested account and TT info objects so that callers reading them from the
     * default config do not get null.
     */
    private static AppConfig2 createDefaultConfig() {
        AppConfig2 appConfig = new AppConfig2();
        AppConfig2.AccountInfo accountInfo = new AppConfig2.AccountInfo();
        appConfig.setAccountInfo(accountInfo);

        AppConfig2.TtInfo ttInfo = new AppConfig2.TtInfo();
        appConfig.setTtInfo(ttInfo);
        return appConfig;
    }

    public static AppConfig2 getConfig() {
        return config;
    }

    public static void loadLayoutList(LoadCallback loadCallback) {
        // Requests the "main" layout. On success the layout infos themselves are not used, and the
        // callback gets all cached game infos instead. Success and failure are both posted to the
        // main thread.
        CubeModel.requestLayout("main", new CubeModel.LayoutCallback() {

            @Override
            public void onFailure(Throwable error) {
                MainThreadUtils.post(new ErrorNotifier(loadCallback, error));
            }


            @Override
            public void onLayout(List<CubeLayoutInfo> layoutInfos, boolean isFromCache) {
                List<GameInfo> gameInfos = GameInfoCache.getAllGameInfos();
                // Copies the list so that the callback gets a list of its own rather than the
                // cache's list.
                List<GameInfo> list = new ArrayList<>(gameInfos);
                MainThreadUtils.post(new ResultNotifier(loadCallback, list, isFromCache));
            }
        }, true);
    }

    public static void loadGameList(ListCallback loadCallback) {

        // The result is posted to the main thread, and a null callback is skipped there.
        GameListLoader.fetchGameList(new GameInfoCache.GameInfoCallback() {
            @Override
            public void onGameInfosLoaded(final List<GameInfo> list) {
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadCallback != null) {
                            loadCallback.onResult(list);
                        }
                    }
                });
            }
        });
    }

    @Nullable
    public static AdOverlayController getExtraConfig() {
        return extraConfig;
    }

    public static String getSdkVersion() {
        return AppInfo2.getVersionName();
    }

    /**
     * Needs a prior init, and calls within 5000 ms of the last accepted one are dropped. Example:
     * accepted at 10000, a call at 13000 gives 3000 < 5000 and is skipped, and a call at 16000
     * gives 6000 and goes ahead.
     */
    public static void initAccount() {
        if (!initialized) {
            LogHelper.error("gamesdk_start", "please call[init Account] after init");
            return;
        }

        long curtime = System.currentTimeMillis();
        if (curtime > 0 && (curtime - lastAccountInitTime) < 5000) {
            LogHelper.info("gamesdk_start", "initCmGameAccount repeat called and curTime: " + curtime + " sInitAccountTime: " + lastAccountInitTime);
            return;
        }

        // The timestamp is updated before login starts, so repeat calls made while a login is in
        // progress are also debounced.
        lastAccountInitTime = curtime;
        LogHelper.info("gamesdk_start", "initCmGameAccount right");
        AccountManager.getInstance().login(new InitListener() {
            @Override
            public void onInit(Boolean success, String msg) {
                if (success) {
                    // The token is refreshed only when the login reports success.
                    AccountManager.getInstance().refreshToken();
                }
            }
        });
        // These steps run right after login is started, without waiting for its listener.
        reportAccountInfo();
        BuildInfo.recordFirstLaunch();
    }

    public static void initSdk(Application application, AppConfig2 appConfig, ImageLoader loader) {
        // Same as initSdkWithConfig with the test flag off.
        initSdkWithConfig(application, appConfig, loader, false);
    }

    public static void initSdkWithConfig(Application application, AppConfig2 appConfig, ImageLoader loader, boolean forTest) {
        // App id and host are both required. Both checks run before any global state is touched.
        if (TextUtils.isEmpty(appConfig.getAppId())) {
            throw new IllegalArgumentException("you must supply app_id");
        }

        if (TextUtils.isEmpty(appConfig.getAppHost())) {
            throw new IllegalArgumentException("you must supply base url");
        }

        // getApplicationContext() returns the wrapped application itself
        Context context = new ContextWrapper(application) {
            @Override
            public Context getApplicationContext() {
                return getBaseContext();
            }
        };

        // Each trimmed value is written back into appConfig before it is copied into AppInfo2, so
        // the stored config and the global state hold the same string.
        appConfig.setAppId(TrailingTrimUtils.trimTrailing(appConfig.getAppId(), new char[]{}));
        AppInfo2.setGameId(appConfig.getAppId());

        appConfig.setAppHost(TrailingTrimUtils.trimTrailing(appConfig.getAppHost(), new char[]{}));
        AppInfo2.setChannelCode(appConfig.getAppHost());

        // Copies the forTest flag and each option of appConfig into its AppInfo2 setter, one
        // setter per option, as paired here.
        AppInfo2.setContext(context);
        AppInfo2.setSdkReady(forTest);
        AppInfo2.setAdEnabled(appConfig.isMute());
        AppInfo2.setForeground(appConfig.isQuitGameConfirmFlag());
        AppInfo2.setEnableRefresh(appConfig.isQuitGameConfirmRecommand());
        AppInfo2.setSessionId(appConfig.getQuitGameConfirmTip());
        AppInfo2.setApplication(application);
        AppInfo2.setKeyValueStore(loader);
        AppInfo2.setReady(appConfig.isScreenOn());
        AppInfo2.setLogEnabled(appConfig.isH5Pay());
        AppInfo2.setLoginEnabled(appConfig.isShowLogin());
        AppInfo2.setShowVip(appConfig.isShowVip());
        AppInfo2.setGameStarted(appConfig.isShowBaoQuLogo());
        AppInfo2.setAdSwitch(appConfig.isShowGameMenu());
        AppInfo2.setVideoAdPending(appConfig.isFirstPackageSwitch());
        AppInfo2.setCardAdEnabled(appConfig.isShowSearch());
        AppInfo2.setShowReward(appConfig.isShowRewardChallenge());
        // The config and the initialized flag are set before the services below start, so those
        // services already see the SDK as initialized.
        CmGameSdk.config = appConfig;
        CmGameSdk.initialized = true;
        CloudConfig.init();

        DefaultLogger.install();
        LogHelper.info("gamesdk_start", "initCmGameSdk version: " + getSdkVersion());
        // Stats setup is handed to a background task, so this call returns before that setup
        // finishes.
        StatsUploader.initUploader(application);
        initStorage();
        GameStatPrefetch.warmUp(application);
        SdkConfigManager.getInstance().saveConfig(appConfig);
    }

    /**
     * Each clear method passes null to the same AppInfo2 setter that the matching set method uses.
     */
    public static void clearUserIdListener() {
        AppInfo2.setStatsListener(null);
    }

    public static void clearEventListener() {
        AppInfo2.setAdConfig(null);
    }

    public static void clearAccountListener() {
        AppInfo2.setGameCallback(null);
    }

    public static void clearMessageListener() {
        AppInfo2.setSdkEventHandler(null);
    }

    public static void clearCloseListener() {
        AppInfo2.addListener(null);
    }

    public static void clearStatusListener() {
        AppInfo2.setGameListener(null);
    }

    /**
     * Removes the given callback from AppInfo2, undoing the registration done in checkVipStatus.
     */
    public static void setOnAccountStatus(MemberCallback2 memberCallback) {
        AppInfo2.removeCallback(memberCallback);
    }

    public static void updateAccountId(String accountId) {
        // Passes the current initialized flag together with the id.
        AccountManager.getInstance().setRestorePayload(initialized, accountId);
    }

    /**
     * Replaces the config without the app id and host checks that initSdkWithConfig runs.
     */
    public static void setConfig(AppConfig2 config) {
        CmGameSdk.config = config;
    }

    public static void setOnUserIdListener(UserIdListener userIdListener) {
        AppInfo2.setStatsListener(userIdListener);
    }

    public static void setOnEventListener(AdTracker callback) {
        AppInfo2.setAdConfig(callback);
    }

    public static void setOnAccountListener(AccountResultListener adTracker) {
        AppInfo2.setGameCallback(adTracker);
    }

    public static void setOnMessageListener(MessageListener messageListener) {
        AppInfo2.setSdkEventHandler(messageListener);
    }

    /** Puts a game first in the recently played list and tells the recent-play views. */
    public static void addRecentPlayGame(String gameId) {
        // Null or empty ids are ignored.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(gameId);
        // Moves the id to the front and drops duplicates and empty entries. The list has no size
        // cap. Example: the stored value "b,a,c" plus the id "a" becomes "a,b,c".
        for (String id : SpUtil.getString("key_recent_play_games", "").split(",")) {
            if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        SpUtil.putString("key_recent_play_games", TextUtils.join(",", ids));
        // The broadcast is sent only after the new order is saved, so receivers read the updated
        // list.
        LocalBroadcastManager.getInstance(AppInfo2.getContext()).sendBroadcast(new Intent("cmgamesdk_notifychange"));
    }

    /** The recently played games, the latest first, as far as their infos are known. */
    public static List<GameInfo> getRecentPlayGames() {
        List<GameInfo> games = new ArrayList<>();
        // Ids with no cached info are skipped, so the result can be shorter than the stored list,
        // and an empty store gives an empty list.
        for (String id : SpUtil.getString("key_recent_play_games", "").split(",")) {
            GameInfo game = GameInfoCache.getGameInfo(id);
            if (game != null) {
                games.add(game);
            }
        }
        return games;
    }

}
