/*
 * Serves as the app's Application object and shared configuration hub. It extends ConfigSingleton,
 * holds the managers for options, user session, missions, themes, game records, ad events and
 * play-time rewards, and derives flags from the install channel. onCreate builds those managers in
 * the main process only, registers the object for activity lifecycle callbacks, and starts the
 * third-party SDKs through initSdks once privacy consent is stored. The lifecycle callbacks count
 * started and created activities to detect foreground and background changes, and they drive
 * play-time tracking, screen recording and the floating view on mini-game screens. Many small
 * methods keep flags, timestamps and counters in default preferences, and openGame sends a game to
 * the SDK that matches its source name.
 */
package com.lordarex.dorvivo.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ad.AdManager;
import dorreren.account.LoginUser;
import app.core.account.TimeUtils;
import com.app.ads.handler.AdConfig2;
import app.core.common.auth.AppIdConfig;
import app.core.common.auth.AppKeyConfig;
import app.core.common.helper.AdLog;
import app.ui2.ImageLoader;
import app.core.common.helper.ThumbnailEncoder;
import app.core.common.helper.ToastUtil2;
import app.core.common.lifecycle.ActivityInterceptor;
import app.core.common.lifecycle.InterceptorManager;
import app.ads.factory.RewardedVideoModule;
import app.mission.AdEventTracker;
import app.mission.AdSdkInitializer;
import app.mission.GameRecordManager;
import app.mission.MessageKeys;
import app.mission.MissionCenter;
import app.mission.OptionsStore;
import app.mission.ThemeManager;
import app.mission.UserAccountManager;
import app.screenrecord.ScreenRecordManager;
import app.core.game.request.BooleanRequest;
import app.request.ParsedRequest;
import app.account.guard.AccountUtils;
import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.promo.floating.FloatingViewController;
import app.image.GlideImageLoader;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;
import app.util2.PreferenceUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.module.runtime.ModuleDispatcher;
import app.module.runtime.ModuleManager;
import ad.video.player.AccountModuleR;
import app.pack.channel.reader.ChannelReader;
import app.config5.AppConfig2;
import app.gamesdk.AdTracker;
import app.gamesdk.CmGameSdk;
import app.pay.wxpay.WeChatAuth;
import app.pay.wxpay.WxAccount;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.H5GameLandscapeActivity;
import com.cmcm.cmgame.activity.H5PayGameLandscapeActivity;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.listener.ILetoAdRewardListener;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.ad.bean.AdClassMapping;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.activity.QMGameActivity;
import com.lordarex.qmgame.model.QMAppConfig;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.AppwallTaskDetailActivity;
import com.lordarex.dorvivo.activity.PopupLoginActivity;
import com.lordarex.dorvivo.activity.DorvivoGameMissionDetailActivity;
import com.lordarex.dorvivo.activity.DorvivoH5GameWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoLightPlayWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.activity.SplashRestartActivity;
import com.lordarex.dorvivo.data.QGameInfo;
import com.lordarex.dorvivo.data.DorvivoOptions;
import com.lordarex.dorvivo.request.GameH5Params;
import com.lordarex.dorvivo.request.GuestUserLoginParams;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.lordarex.dorreren.response.MartianRPAccount;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One instance is both the Application and, after onCreate calls
 * registerActivityLifecycleCallbacks(this), the observer of every activity. Other code reaches it
 * through getDorvivoInstance, which casts the shared ConfigSingleton.instance.
 */
public class DorvivoConfigSingleton extends ConfigSingleton implements Application.ActivityLifecycleCallbacks {

    /**
     * Login-entry types. They are passed to buildLoginHint, needsLoginAuth and
     * PopupLoginActivity.startLogin to mark which screen or task asked for a login. This block
     * runs from 226 to 239, then TYPE_COMMISSION_TASK jumps to 340.
     */
    public static final int TYPE_FLASH_PLAY = 226;
    public static final int TYPE_GAME_ENTRY = 227;
    public static final int TYPE_NEW_USER_REDPACKET = 228;
    public static final int TYPE_GUESS_REDPACKET = 229;
    public static final int TYPE_ACTIVITY_BANNER = 230;
    public static final int TYPE_SHARE_INCOME = 231;
    public static final int TYPE_ENTER_DIANHUN_GAME = 232;
    public static final int TYPE_ENTER_TASK_GAME = 233;
    public static final int TYPE_ACCOUNT_BIND_HINT = 234;
    public static final int TYPE_ACCOUNT_SECURITY_POPUP = 235;
    public static final int TYPE_WECHAT_AVATAR = 236;
    public static final int TYPE_WECHAT_WITHDRAW = 237;
    public static final int TYPE_WECHAT_ZERO_WALLET = 238;
    public static final int TYPE_WECHAT_INVITE = 239;
    public static final int TYPE_COMMISSION_TASK = 340;

    public static final int RESULT_CODE_10000 = 10000;
    public static final int RESULT_CODE_1000 = 1000;
    public static final int RESULT_CODE_1001 = 1001;
    public static final int RESULT_CODE_1002 = 1002;
    public static final int RESULT_CODE_1003 = 1003;
    public static final int RESULT_CODE_1004 = 1004;
    public static final int RESULT_CODE_1005 = 1005;

    /**
     * Holds the run count recorded at the last black-device check. isBlackDeviceCheckDue measures
     * the current run count against it, and saveBlackDeviceCheckTimes updates it.
     */
    private static final String PREF_KEY_BLACK_DEVICE_CHECK_RUN_TIMES = "TTBOOK_BLACK_DEVICE_CHECK_RUN_TIMES";
    public static final String PREF_INIT_IMEI = "pref_init_imei";
    public static final String PREF_REALNAME = "pref_realname";
    /**
     * The numbered types 201 to 207 are interleaved with preference keys. Of them, only TYPE_206
     * has a label in buildLoginHint, so the others produce an empty hint there.
     */
    public static final int TYPE_201 = 201;
    /**
     * Holds the time of the last check-in. isCheckedIn counts the check-in as done only when
     * isToday accepts that stored time.
     */
    private static final String PREF_KEY_CHECKIN_STATUS = "PREF_CHECKIN_STATUS";
    public static final int TYPE_202 = 202;
    private static final String PREF_KEY_LOGIN_HINT = "PREF_LOGININ_HINT";
    public static final int TYPE_203 = 203;
    private static final String PREF_KEY_BONUS_POLL_CHECKINED = "BONUS_POLL_CHECKINED";
    public static final String PREF_KEY_COMMISSION_WITHDRAW_SUCCESS = "PREF_COMMISSION_WITHDRAW_SUCCESS";
    public static final int TYPE_204 = 204;
    private static final String PREF_KEY_MISSION_FIVE_STAR = "MISSION_FIVE_STAR";
    public static final int TYPE_205 = 205;
    /**
     * ACTIVE_TIMES holds the time of the last day counted and ACTIVE_NUMBER the number of distinct
     * active days. recordActivation updates both together.
     */
    private static final String PREF_KEY_ACTIVE_NUMBER = "ACTIVE_NUMBER";
    public static final int TYPE_206 = 206;
    private static final String PREF_KEY_ACTIVE_TIMES = "ACTIVE_TIMES";
    public static final int TYPE_207 = 207;
    /**
     * The bonus-dialog counter starts at 1 when nothing is stored. isBonusDialogDue tests it
     * against the remote interval, and incrementBonusDialogTimes advances it.
     */
    private static final String PREF_KEY_BONUS_DIALOG_TIMES = "BONUS_DIALOG_TIMES";
    public static final int TYPE_TIME_REWARD = 208;
    /**
     * A monotonically growing counter handed out by takeNextSeedNum. getLastSeedNum reads it back
     * minus one.
     */
    private static final String PREF_KEY_GAMEMALL_SEED_NUM = "GAMEMALL_SEED_NUM";
    public static final int TYPE_WITHDRAW_HOME = 209;
    /**
     * openGame and isDorvivoSourceName match these source names case-insensitively. They are
     * non-final statics, so reassigning one changes game routing everywhere that reads it.
     */
    public static String SOURCE_LB = "lb";
    public static final int TYPE_GAME_CENTER_EXIT = 210;
    public static String SOURCE_MZW = "mzw";
    public static final int TYPE_ACCOUNT_MANAGE = 211;
    public static String SOURCE_SDW = "sdw";
    public static final int TYPE_MY_WALLET = 212;
    public static String SOURCE_H5 = "h5";
    public static final int TYPE_CASH_WITHDRAW = 213;
    public static String SOURCE_QMG = "qmg";

    public static final int TYPE_COIN_WALLET = 214;
    public static final int TYPE_CHECKIN = 215;

    /**
     * Mission status keys are this prefix, an underscore and the awid. For example, awid 45 gives
     * the prefix followed by "_45". getMissionStatus returns 0 when nothing is stored.
     */
    public static final String PREF_KEY_MISSION_STATUS_PREFIX = "hbnews_pref_dorvivo_mission_status";
    public static final int TYPE_NEW_USER_REDPACKET_TASK = 216;
    /**
     * Per-user key of the form prefix + "_" + userId. Its int value packs two counts, which the
     * three guess methods encode and decode.
     */
    public static final String PREF_KEY_GUESS_TORVILIN_PREFIX = "dorvivo_pref_guess_torvilin";
    public static final int TYPE_NEW_USER_40MIN = 217;
    private static final String PREF_KEY_SHOW_WEALTH_STATUS = "PREF_SHOW_WEALTH_STATUS";
    public static final int TYPE_BIND_PHONE = 218;
    private static final String PREF_KEY_VIDEO_STRATEGY_DELETE = "VIDEO_STRATEGY_DELETE";
    public static final int TYPE_PRIZE_CHECKIN = 219;

    /**
     * Used as appType on the fallback task built by getDefaultAdsTask, so that task can be told
     * apart from real ads.
     */
    public static String DEFAULT_ADS_TYPE_NAME = "DEFAULT_ADS_TYPE";
    public static final int TYPE_IDLE_PLAY = 220;

    /**
     * This audio toggle defaults to true in isVideoRecorderAudioEnabled.
     */
    private static String PREF_KEY_VIDEO_RECORDER_AUDIO = "PREF_VIDEO_RECORDER_AUDIO";

    /**
     * Holds an absolute millisecond deadline, not a duration. saveWatchVideoDeadline writes it,
     * and isWatchVideoDeadlinePending compares it with the current time.
     */
    private static final String PREF_KEY_MONEY_WITHDRAW_WATCH_VIDEO = "MONEY_WITHDRAW_WATCH_VIDEO";
    public static final int TYPE_MY_COMMISSION = 221;
    public static final int TYPE_ADD_FANS = 222;
    public static final int TYPE_FINGER_GAME_EXIT = 223;
    public static final int TYPE_INTERACTION = 224;

    public static final int TYPE_THREE_GAMES = 225;

    /**
     * The float toggle also decides whether video recording is enabled at all.
     * isVideoRecordEnabled reads this key and falls back to the remote option only while the key
     * is unset.
     */
    private static String PREF_KEY_VIDEO_RECORDER_FLOAT = "PREF_VIDEO_RECORDER_FLOAT";

    /**
     * Each of these managers is created lazily by its getter, or eagerly in onCreate. getOptions
     * and getConfigHolder both fill configHolder, so whichever runs first creates the single
     * store.
     */
    private UserAccountManager userSession;
    private OptionsStore configHolder;
    private MissionCenter videoManager;
    private ThemeManager commonHelper;
    private GameRecordManager gameInfoManager;
    private AdEventTracker statsManager;
    private PlayTimeReward taskManager;

    /**
     * startedActivityCount detects foreground changes: going from 0 to 1 means foreground, going
     * back to 0 means background. createdActivityCount is creations minus destructions and backs
     * getTaskCount.
     */
    private int startedActivityCount = 0;
    private int createdActivityCount = 0;

    /**
     * initChannelFlags sets these by exact case-insensitive comparison with distinct names, so at
     * most one is true. They all stay false until onCreate runs initChannelFlags.
     */
    private boolean isPlayChannel = false;
    private boolean isOppoChannel = false;
    private boolean isBaeChannel = false;
    private boolean isAnzhiChannel = false;
    private boolean isVivoChannel = false;
    private boolean isXiaomiChannel = false;
    private boolean isHuaweiChannel = false;
    private boolean isFlymeChannel = false;
    private boolean isPpChannel = false;
    private boolean isTencentChannel = false;
    /**
     * Test channels that the isTest* combination methods read to tell which ad networks are under
     * test.
     */
    private boolean isTestTtAd = false;
    private boolean isTestGdtAd = false;
    private boolean isTestBaeAd = false;
    private boolean isTestApiAd = false;

    /**
     * If ConfigSingleton.instance holds an object of any other class, the cast throws
     * ClassCastException.
     */
    public static DorvivoConfigSingleton getDorvivoInstance() {
        return (DorvivoConfigSingleton) ConfigSingleton.instance;
    }

    /** The same instance as ConfigSingleton.getInstance(), typed as the app's, for its callers. */
    public static DorvivoConfigSingleton getInstance() {
        return getDorvivoInstance();
    }

    public final String[] channelLabels = new String[]{"快乐", "七猫", "快手"};
    private List<AppTask> pendingTasks = new LinkedList<>();

    /**
     * loginAsGuest calls this once when its request ends, whether it succeeds with data or fails
     * with an error. It is not called when the response list is null or empty, or when a user is
     * already logged in.
     */
    public interface LoginCallback {
        void onFinished();
    }

    /**
     * initAdSdks repeats four of these values as string literals instead of using the constants,
     * so editing a constant here does not change what that method sends.
     */
    public interface AdSlotIds {
        String AD_SLOT_1 = "920288613";
        String AD_SLOT_2 = "920288306";
        String AD_SLOT_3 = "945032847";
        String AD_SLOT_4 = "945032853";
        String AD_SLOT_5 = "945032883";
    }

    /**
     * Money and coins are combined as money * 1000 + coins, and the total must reach 31000. For
     * example, money 30 with coins 1000 gives 31000 and passes, while coins 999 fails. The account
     * must also allow video withdrawal and have no watch-video deadline still pending. A null
     * account gives false.
     */
    public boolean canWithdrawVideo() {
        DorvivoAccount account = getAccount();
        return (account != null && account.enableVideoWithdraw()
                && (account.getMoney() * 1000 + account.getCoins()) >= 31000
                && !DorvivoConfigSingleton.getDorvivoInstance().isWatchVideoDeadlinePending());
    }

    /**
     * onCreate has normally set this already with the application context; otherwise it is created
     * on first use with this object as context.
     */
    public GameRecordManager getGameInfoManager() {
        if (gameInfoManager == null) {
            gameInfoManager = new GameRecordManager(this);
        }
        return gameInfoManager;
    }

    /**
     * Walks LetoActivity's private field l to its ModuleDispatcher, then that object's
     * moduleManager, adds a RewardedVideoModule bound to the activity's ad container, and destroys
     * the first AccountModuleR in the module list. Any reflection failure, such as a renamed
     * field, a wrong type or a null, is printed and reported as false. Because the add happens
     * before the list lookup, the new module can already be attached when a later step fails.
     */
    private boolean addLetoInterstitialAd(LetoActivity letoActivity) {
        try {
            ViewGroup adContainer = letoActivity.getAdContainer();
            // Leto keeps its modules in private fields, reached here by reflection
            Field dispatcherField = LetoActivity.class.getDeclaredField("l");
            dispatcherField.setAccessible(true);
            ModuleDispatcher dispatcher = (ModuleDispatcher) dispatcherField.get(letoActivity);

            Field managerField = ModuleDispatcher.class.getDeclaredField("moduleManager");
            managerField.setAccessible(true);
            ModuleManager moduleManager = (ModuleManager) managerField.get(dispatcher);
            moduleManager.add(new RewardedVideoModule(letoActivity, letoActivity, adContainer));
            Field modulesField = ModuleManager.class.getDeclaredField("modules");
            modulesField.setAccessible(true);
            Iterator<?> it = ((List<?>) modulesField.get(moduleManager)).iterator();
            // Only the first matching module is destroyed
            while (it.hasNext()) {
                Object module = it.next();
                if (module instanceof AccountModuleR) {
                    ((AccountModuleR) module).onDestroy();
                    break;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the channel once and reassigns every flag, so a repeat call recomputes them all. For
     * example, "PLAY" sets isPlayChannel. A null channel leaves all flags false, because
     * String.equalsIgnoreCase(null) returns false.
     */
    private void initChannelFlags() {
        String channel = getChannel();
        isPlayChannel = "Play".equalsIgnoreCase(channel);
        isOppoChannel = "Oppo".equalsIgnoreCase(channel);
        isBaeChannel = "Bae".equalsIgnoreCase(channel);
        isAnzhiChannel = "Anzhi".equalsIgnoreCase(channel);
        isVivoChannel = "Vivo".equalsIgnoreCase(channel);
        isXiaomiChannel = "Xiaomi".equalsIgnoreCase(channel);
        isHuaweiChannel = "Huawei".equalsIgnoreCase(channel);
        isFlymeChannel = "Flyme".equalsIgnoreCase(channel);
        isPpChannel = "PP".equalsIgnoreCase(channel);
        isTencentChannel = "Tencent".equalsIgnoreCase(channel);

        isTestTtAd = "TestTTAd".equalsIgnoreCase(channel);
        isTestGdtAd = "TestGdtAd".equalsIgnoreCase(channel);
        isTestBaeAd = "TestBaeAd".equalsIgnoreCase(channel);
        isTestApiAd = "TestApiAd".equalsIgnoreCase(channel);
    }

    /**
     * Builds the CmGameSdk configuration. The app id and host are fixed. Reward and banner ids
     * come from options, and the other ad ids are literals. GDT ids and the reward, banner and
     * interstitial probabilities also come from options. The method then initialises the SDK,
     * restores a saved account, logs SDK events and registers an activity interceptor, in that
     * order.
     */
    private void initAdSdks() {
        AppConfig2 tempConfig = new AppConfig2();
        tempConfig.setAppId("YOUR_MINIGAME_APP_ID");
        tempConfig.setAppHost("https://qwxyx-xyx-sdk-svc.beike.cn");
        tempConfig.setDebug(false);
        AppConfig2.TtInfo videoConfig = new AppConfig2.TtInfo();
        videoConfig.setRewardVideoId(getConfigHolder().getOptions().getLbRewardVideoId());
        videoConfig.setAppId("920288613");
        videoConfig.setBannerId(getConfigHolder().getOptions().getLbBannerId());
        videoConfig.setInterId("945032847");
        videoConfig.setFullVideoId("945032853");
        videoConfig.setInterEndId("945032883");
        tempConfig.setTtInfo(videoConfig);

        AppConfig2.GdtInfo gdtConfig = new AppConfig2.GdtInfo();
        // getOptions() and getConfigHolder().getOptions() read the same OptionsStore, so mixing
        // the two calls here makes no difference.
        gdtConfig.setAppId(getOptions().getLbGdtAppid());
        gdtConfig.setBannerId(getOptions().getLbGdtBannerid());
        gdtConfig.setInterId(getOptions().getLbGdtInterAdsid());
        gdtConfig.setGameLoadInterId(getOptions().getLbGdtInterAdsid());
        gdtConfig.setRewardVideoId(getOptions().getLbGdtRewardVideoAdsid());
        tempConfig.setGdtInfo(gdtConfig);

        tempConfig.setRewardAdProbability(getConfigHolder().getOptions().getLbRewardVideoPercent());
        tempConfig.setBannerAdProbability(getConfigHolder().getOptions().getLbBannerPercent());
        tempConfig.setInterstitialAdProbability(getConfigHolder().getOptions().getLbInterAdPercent());

        // GlideImageLoader loads the SDK's images. The SDK is initialised before the account calls
        // below, which act on it.
        CmGameSdk.initSdkWithConfig(this, tempConfig, new GlideImageLoader(), ConfigSingleton.getInstance().isDebugMode());
        QGameInfo qGameInfo = getGameInfoManager().getGameInfoSafe();
        // A saved login string is restored only when the game info exists and the string is
        // non-empty. updateAccountId runs before initAccount so the account is set up with that
        // id.
        if (qGameInfo != null && !StringUtils.isEmpty(qGameInfo.getLb_login_info())) {
            AdLog.info("info:" + qGameInfo.getLb_login_info());
            CmGameSdk.updateAccountId(qGameInfo.getLb_login_info());
            CmGameSdk.initAccount();
        }
        CmGameSdk.setOnEventListener(new AdTracker() {
            @Override
            public void onEvent(String type, int ad_id, int content, String behavior) {
                AdLog.log("setGameAdCallback", type + "" + ad_id + content + behavior);
            }
        });

        // Runs the base interception for every activity except the two landscape game screens and
        // LetoActivity. The match is on the exact class, so subclasses of those three are still
        // intercepted.
        InterceptorManager.getInstance().addInterceptor(new ActivityInterceptor() {
            @Override
            public void intercept(final Object hasPrivacy, final Activity mActivity) {
                Class<? extends Activity> c = mActivity.getClass();
                if (c != H5GameLandscapeActivity.class
                        && c != H5PayGameLandscapeActivity.class
                        && c != LetoActivity.class) {
                    super.intercept(hasPrivacy, mActivity);
                }
            }
        });
    }

    /**
     * Configures the game SDK with three ad networks. Each network gets fixed ids and per-format
     * percentages taken from options. The method then initialises the SDK, picks its environment,
     * and wires the share, reward, ad-event and appwall callbacks before setting the user info.
     */
    private void initQmGameSdk() {
        QMAppConfig config = new QMAppConfig();
        config.setAppid("YOUR_QMG_APP_ID");
        config.setAppkey("YOUR_QMG_APP_KEY");
        config.getTtConfig()
                .setInitNeeded(false)
                .setAppName(getString(R.string.app_name))
                .setAppid(getString(R.string.csj_appid))
                .setRewardVideoId("920288733")
                .setLandscapeRewardVideoId("920288371")
                .setInterId("945135898")
                .setBannerId("945135284")
                .setFullVideoId("945136127")
                .setLandscapeFullVideoId("945136135")
                .setInterPercent(getConfigHolder().getOptions().getInterPercent())
                .setRewardVideoPercent(getOptions().getQmgRewardVideoCsjPercent())
                .setBannerAdPercent(getOptions().getQmgBannerCsjPercent())
                .setInterAdPercent(getOptions().getQmgInterAdCsjPercent())
                .setFullVideoAdPercent(getOptions().getQmgInterAdVideoCsjPercent());
        config.getGdtConfig()
                .setAppid("YOUR_GDT_APP_ID")
                .setRewardVideoId("1021111283174631")
                .setBannerId("7061913205115610")
                .setInterId("8011812253870656")
                .setRewardVideoPercent(getOptions().getQmgRewardVideoGdtPercent())
                .setBannerAdPercent(getOptions().getQmgBannerGdtPercent())
                .setInterAdPercent(getOptions().getQmgInterAdGdtPercent());
        config.getBaeConfig()
                .setAppid("YOUR_BAE_APP_ID")
                .setRewardVideoId("7072220")
                .setBannerId("7072221")
                .setInterId ("7072223")
                .setRewardVideoPercent(getOptions().getQmgRewardVideoBaePercent())
                .setBannerAdPercent(getOptions().getQmgBannerBaePercent())
                .setInterAdPercent(getOptions().getQmgInterAdBaePercent());
        QMGameInstance.init(getApplicationContext(), config);
        // Debug mode takes priority over beta mode; if neither is set, the environment is "prod".
        if(isDebugMode()) {
            QMGameInstance.getInstance().setEnv("test");
        }else if(isBetaMode()) {
            QMGameInstance.getInstance().setEnv("beta");
        }else {
            QMGameInstance.getInstance().setEnv("prod");
        }
        // Returns true right after handing the request to shareGame. That share runs
        // asynchronously, after the thumbnail loads.
        QMGameInstance.getInstance().setOnShareListener(new QMGameInstance.OnShareListener() {
            @Override
            public boolean onStart(String title, String text, String imageUrl, String url) {
                shareGame(title, text, imageUrl, url);
                return true;
            }
        });
        // Each completed reward video in these games adds one to the play-time reward view count.
        QMGameInstance.getInstance().setRewardVideoAdListener(new QMGameInstance.RewardVideoAdListener() {
            @Override
            public void onVideoPlayComplete(String gid) {
                getTaskManager().incrementViewCount();
            }
        });
        // Builds the log tag as "QMG-" + source + "-" + adType + "-" + adAction; for example,
        // source "gdt", type "video" and action "show" give "QMG-gdt-video-show". The same event
        // is then recorded with a source key built from SOURCE_QMG and the game id.
        QMGameInstance.getInstance().setGameAdCallback(new QMGameInstance.GameAdCallback() {
            @Override
            public void onAdEvent(String gameId, String source, String adsId, String adType, String adAction) {
                EventLogger.logAdsStatistics(getApplicationContext(), "QMG-" + source + "-" + adType + "-" + adAction);
                getDorvivoInstance().getStatsManager().recordEvent(AdConfig2.create(adType, source, adType, adsId, 1),
                        adAction, getDorvivoInstance().getTaskManager().buildSourceKey(SOURCE_QMG, gameId));
            }

            @Override
            public void onOpenAppwallTask(Activity mActivity) {
                // Opens appwall task awid 45. If its saved mission status is 2 and the target
                // package is installed, that app is launched directly; otherwise the task's detail
                // screen opens.
                MartianAppwallTask martianAppwallTask = new MartianAppwallTask();
                martianAppwallTask.setAwid("45");
                if(getDorvivoInstance().getMissionStatus(martianAppwallTask.getAwid()) == 2 &&
                        AppInstallUtils.isAppInstalled(mActivity, "com.lordarex.ttbookhd")) {
                    AppInstallUtils.launchApp(mActivity, "com.lordarex.ttbookhd");
                } else {
                    AppwallTaskDetailActivity.startDetail(mActivity, martianAppwallTask);
                }
            }
        });
        // User info is sent only if someone is logged in when this method runs. In this class it
        // runs again only through initSdks.
        DorvivoUser dorvivoUser = getLoginUser();
        if(dorvivoUser!=null) {
            QMGameInstance.getInstance().setUserInfo(dorvivoUser.getUid()+"", dorvivoUser.getNickname(), dorvivoUser.getHeader(), dorvivoUser.getMobile(), dorvivoUser.getCity(), dorvivoUser.getProvince());
        }
    }

    /**
     * Loads the image first, encodes it as a thumbnail, then shares a web page through WeChatAuth.
     * If the image fails to load, nothing is shared. The share callbacks are empty, so the caller
     * never learns the outcome.
     */
    public void shareGame(final String title, final String content, final String imageUrl, final String shareUrl) {
        ImageLoader.loadDrawable(this, imageUrl, new ImageLoader.DrawableCallback() {
            @Override
            public void onLoaded(Drawable resource) {
                WeChatAuth.getInstance().shareWebpage(title, content, shareUrl, ThumbnailEncoder.encode(resource),
                        new WeChatAuth.ShareCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String errMsg) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * The stored value keeps a running count in the ones digit and correct answers in the tens
     * part. The check passes when the tens part is 1 to 9; for example, 37 gives 3 and passes.
     * With the default of 1 the tens part is 0, so the check fails.
     */
    public boolean isGuessTorvilinInRange(long userId) {
        int count = PreferenceUtils.getDefaultInt(this, PREF_KEY_GUESS_TORVILIN_PREFIX +"_"+ userId, 1) / 10;
        return (count > 0 && count < 10);
    }

    /**
     * Returns the ones digit of the packed value. For example, 37 gives 7, and with the default of
     * 1 it returns 1.
     */
    public int getGuessTorvilinCount(long userId) {
        return (PreferenceUtils.getDefaultInt(this, PREF_KEY_GUESS_TORVILIN_PREFIX +"_"+ userId, 1)) % 10;
    }

    /**
     * Adds count to the stored value, which defaults to 1, plus 10 when correct is 1. For example,
     * stored 1 with count 2 and a correct answer becomes 1 + 2 + 10 = 13. A count that pushes the
     * ones digit past 9 carries into the tens part.
     */
    public void addGuessTorvilin(long userId, int count, int correct) {
        count += PreferenceUtils.getDefaultInt(this, PREF_KEY_GUESS_TORVILIN_PREFIX +"_"+ userId, 1);
        if (correct == 1) {
            count += 10;
        }
        PreferenceUtils.putDefaultInt(this, PREF_KEY_GUESS_TORVILIN_PREFIX +"_"+ userId, count);
    }

    public void disableVideoStrategy() {
        PreferenceUtils.putDefaultBoolean(this, PREF_KEY_VIDEO_STRATEGY_DELETE, true);
    }

    public boolean isVideoStrategyDeleted() {
        return PreferenceUtils.getDefaultBoolean(this, PREF_KEY_VIDEO_STRATEGY_DELETE, false);
    }

    /**
     * True once saveWealthStatus has stored a time that isToday accepts. With nothing stored,
     * isToday is given -1.
     */
    public boolean isShowWealthStatus() {
        return isToday(PreferenceUtils.getDefaultLong(this, PREF_KEY_SHOW_WEALTH_STATUS, -1L));
    }

    public void saveWealthStatus() {
        PreferenceUtils.putDefaultLong(this, PREF_KEY_SHOW_WEALTH_STATUS, TimeUtils.now());
    }

    public boolean isWeChatInstalled() {
        return AppInstallUtils.isInstalled(this, "com.tencent.mm");
    }

    public boolean isQqInstalled() {
        return AppInstallUtils.isInstalled(this, "com.tencent.mobileqq");
    }

    public void setVideoRecorderFloat(boolean enabled) {
        PreferenceUtils.putDefaultBoolean(this, PREF_KEY_VIDEO_RECORDER_FLOAT, enabled);
    }

    /**
     * Audio recording is on unless the user has switched it off.
     */
    public boolean isVideoRecorderAudioEnabled() {
        return PreferenceUtils.getDefaultBoolean(this, PREF_KEY_VIDEO_RECORDER_AUDIO, true);
    }

    /**
     * The user's float toggle takes priority once set. Until then the remote enableVideoRecord
     * option decides, so setVideoRecorderFloat also switches recording itself.
     */
    public boolean isVideoRecordEnabled() {
        return PreferenceUtils.getDefaultBoolean(this, PREF_KEY_VIDEO_RECORDER_FLOAT,
                getConfigHolder().getOptions().getEnableVideoRecord());
    }

    public void setVideoRecorderAudio(boolean enabled) {
        PreferenceUtils.putDefaultBoolean(this, PREF_KEY_VIDEO_RECORDER_AUDIO, enabled);
    }

    /**
     * Stores the current time plus the given seconds as an absolute millisecond deadline and
     * returns it. For example, 60 seconds at a current time of 1_000_000 stores 1_060_000.
     */
    public long saveWatchVideoDeadline(long seconds) {
        long deadline = TimeUtils.now() + seconds * 1000L;
        PreferenceUtils.putDefaultLong(this, PREF_KEY_MONEY_WITHDRAW_WATCH_VIDEO, deadline);
        return deadline;
    }

    public long getMoneyWithdrawWatchVideoTime() {
        return PreferenceUtils.getDefaultLong(this, PREF_KEY_MONEY_WITHDRAW_WATCH_VIDEO, -1L);
    }

    /**
     * Stays true until the current time reaches the stored deadline. The -1 default means no
     * deadline is set, so it is false.
     */
    public boolean isWatchVideoDeadlinePending() {
        return TimeUtils.now() < getMoneyWithdrawWatchVideoTime();
    }

    public boolean isCheckedIn() {
        return isToday(PreferenceUtils.getDefaultLong(this, PREF_KEY_CHECKIN_STATUS, -1L));
    }

    public boolean isBonusPollCheckined() {
        return PreferenceUtils.getDefaultBoolean(this, PREF_KEY_BONUS_POLL_CHECKINED, false);
    }

    public void setBonusPollCheckined(boolean bonusPollCheckined) {
        PreferenceUtils.putDefaultBoolean(this, PREF_KEY_BONUS_POLL_CHECKINED, bonusPollCheckined);
    }

    /**
     * Needs the stored success flag and also WeChat or QQ being available, checked through
     * AppInstallUtils.
     */
    public boolean isCommissionWithdrawSuccess() {
        return getBooleanPref(DorvivoConfigSingleton.PREF_KEY_COMMISSION_WITHDRAW_SUCCESS)
                && (AppInstallUtils.isWechatAvailable(this)
                || AppInstallUtils.isQqAvailable(this));
    }

    public void setInitImei(String initImei) {
        PreferenceUtils.putDefaultString(this, PREF_INIT_IMEI, initImei);
    }

    public String getInitImei() {
        return PreferenceUtils.getDefaultString(this, PREF_INIT_IMEI);
    }

    public String getRealname() {
        return PreferenceUtils.getDefaultString(this, PREF_REALNAME);
    }

    public void setRealname(String name) {
        PreferenceUtils.putDefaultString(this, PREF_REALNAME, name);
    }

    /**
     * True for a bound session whose user is a guest according to isGuest2. isLoggedInAsRealUser
     * is the same test with the guest check negated.
     */
    public boolean isLoggedInWithAccount() {
        return getUserSession().isAccountBound() && getUserSession().isGuest2();
    }

    /**
     * Always shows the hint after more than five runs. Otherwise it hides the hint only when a
     * user is logged in, there have been at least three runs, and no hint time saved today. For
     * example, run 4 while logged in with yesterday's hint time gives false, while run 2 gives
     * true.
     */
    public boolean shouldShowLoginHint() {
        int activeTimes = getRunTimes();
        if (activeTimes > 5) {
            return true;
        }

        long lastLoginTime = PreferenceUtils.getDefaultLong(this, PREF_KEY_LOGIN_HINT, -1L);
        return !(isLoggedIn() && getRunTimes() >= 3 && !isToday(lastLoginTime));
    }

    public void saveLoginHintTime() {
        PreferenceUtils.putDefaultLong(this, PREF_KEY_LOGIN_HINT, TimeUtils.now());
    }

    public void saveCheckinStatus() {
        PreferenceUtils.putDefaultLong(this, PREF_KEY_CHECKIN_STATUS, TimeUtils.now());
    }

    /**
     * Needs a bound, non-guest user. Otherwise it logs the login prompt with the hint built for
     * this type, opens the login popup, and returns false so the caller stops.
     */
    public boolean checkLoginForTask(MartianActivity ac, int type) {
        if (!isLoggedInAsRealUser()) {
            EventLogger.logLogin(ac, buildLoginHint("提示登录", type));
            PopupLoginActivity.startLogin(ac, type);
            return false;
        }
        return true;
    }

    /**
     * When checkAccount is true, an unbound session always blocks. Otherwise only the six store
     * channels listed are blocked, and only while the run count is below the remote threshold. For
     * example, with isVivoChannel set and a threshold of 5, runs 0 to 4 are blocked and run 5 is
     * not.
     */
    public boolean isMissionBlocked(boolean checkAccount) {
        if (checkAccount && !getUserSession().isAccountBound()) return true;
        return (isAnzhiChannel || isVivoChannel || isXiaomiChannel
                || isOppoChannel || isHuaweiChannel || isBaeChannel)
                && getRunTimes() < getConfigHolder().getOptions().getMissionBlockRunTimes();
    }

    /**
     * Covers isTencentChannel and isFlymeChannel, but not the Play, Anzhi or PP channels or any
     * test channel.
     */
    public boolean isAnyChannelFlagged() {
        return isTencentChannel || isOppoChannel || isVivoChannel
                || isHuaweiChannel || isXiaomiChannel || isBaeChannel || isFlymeChannel;
    }

    public long getMissionFiveStarTime() {
        return PreferenceUtils.getDefaultLong(this, PREF_KEY_MISSION_FIVE_STAR, 0L);
    }

    public void saveMissionFiveStar(long missionFiveStar) {
        PreferenceUtils.putDefaultLong(this, PREF_KEY_MISSION_FIVE_STAR, missionFiveStar);
    }

    /**
     * The Play channel always returns true. The Xiaomi channel needs its own option and at most 10
     * runs. The Bae, Oppo, Flyme and PP channels need the general option and at most 3 runs. Every
     * other channel gets false; for example, isOppoChannel on run 4 gives false even with the
     * option on.
     */
    public boolean shouldShowEncourage() {
        if (isPlayChannel) {
            return true;
        }

        if (isXiaomiChannel) {
            return getConfigHolder().getOptions().getDisableXiaomiEncourage() && getRunTimes() <= 10;
        }

        if (isBaeChannel || isOppoChannel || isFlymeChannel || isPpChannel) {
            return getConfigHolder().getOptions().getDisableEncourage() && getRunTimes() <= 3;
        }

        return false;
    }

    /**
     * Gives the same result as shouldShowEncourage, because that method already returns true for
     * isPlayChannel.
     */
    public boolean isEncourageActive() {
        return isPlayChannel || shouldShowEncourage();
    }

    /**
     * Only the Tencent channel can disable these games, and only when the remote option says so.
     */
    public boolean isTencentGameDisabled() {
        return isTencentChannel && getOptions().disableTencentGame();
    }

    public long getActiveTimes() {
        return PreferenceUtils.getDefaultLong(this, PREF_KEY_ACTIVE_TIMES, 0L);
    }

    public void saveActiveTimes() {
        PreferenceUtils.putDefaultLong(this, PREF_KEY_ACTIVE_TIMES, System.currentTimeMillis());
    }

    public int getActiveNumber() {
        return PreferenceUtils.getDefaultInt(this, PREF_KEY_ACTIVE_NUMBER, 0);
    }

    /**
     * Counts distinct active days. The first call on a new day stamps the time and adds one to the
     * day count. From the seventh day on (count above 6), each new day also logs an active event
     * with the channel. Later calls on the same day change nothing, though the debug log below
     * still prints.
     */
    public void recordActivation() {
        long currentTime = getActiveTimes();
        if (!isToday(currentTime)) {
            saveActiveTimes();
            int activeNumber = getActiveNumber();
            activeNumber++;
            PreferenceUtils.putDefaultInt(this, PREF_KEY_ACTIVE_NUMBER, activeNumber);
            if (activeNumber > 6) {
                EventLogger.logActiveEvent(this, getChannel());
            }
        }
        AdLog.debug("active_message", getActiveNumber() + ":天数" + getActiveTimes()
                + ":时间" + getChannel() + ":渠道");
    }

    public boolean isWeixinFansEnabled() {
        return !isMissionBlocked(false) && getConfigHolder().getOptions().getEnableWeixinFans();
    }

    /**
     * Needs missions unblocked and the option on, and on the Tencent channel also needs Tencent
     * games not disabled.
     */
    public boolean isXianPlayEnabled() {
        return !isMissionBlocked(false) && getConfigHolder().getOptions().getEnablexianPlay() && !isTencentGameDisabled();
    }

    /**
     * LB games depend on ScreenUtils.isSupported, while MZW and thumb games depend on
     * ScreenUtils.isAvailable.
     */
    public boolean isLbGameEnabled() {
        return ScreenUtils.isSupported() && getConfigHolder().getOptions().getEnableLbGame();
    }

    public boolean isMzwGameEnabled() {
        return ScreenUtils.isAvailable() && getConfigHolder().getOptions().getEnableMzwGame();
    }

    public boolean isThumbGameEnabled() {
        return ScreenUtils.isAvailable() && getConfigHolder().getOptions().getEnableThumbGame();
    }

    /**
     * Due when the counter, which starts at 1, is a multiple of the remote interval. An interval
     * of 3 makes counts 3, 6 and 9 due. A zero or negative interval turns the dialog off and
     * avoids a modulo by zero.
     */
    public boolean isBonusDialogDue() {
        int current = PreferenceUtils.getDefaultInt(this, PREF_KEY_BONUS_DIALOG_TIMES, 1);
        int bonusVideoInterval = getConfigHolder().getOptions().getBonusVideoInterval();
        if (bonusVideoInterval <= 0) return false;
        return current % bonusVideoInterval == 0;
    }

    public void incrementBonusDialogTimes() {
        PreferenceUtils.putDefaultInt(this, PREF_KEY_BONUS_DIALOG_TIMES,
                PreferenceUtils.getDefaultInt(this, PREF_KEY_BONUS_DIALOG_TIMES, 1) + 1);
    }

    /**
     * Appends a screen label to the hint for each known type. For example, "提示登录" with
     * TYPE_CHECKIN gives "提示登录-任务中心-签到". Some labels start with a dash and some do not. Any type
     * without a case returns an empty string, not the hint itself.
     */
    public String buildLoginHint(String hint, int type) {
        switch (type) {
            case TYPE_206: {
                return hint + "-首页-点击登录";
            }
            case TYPE_COMMISSION_TASK: {
                return hint + "任务-0.3提现";
            }
            case TYPE_TIME_REWARD: {
                return hint + "-首页-点击时段奖励";
            }
            case TYPE_WITHDRAW_HOME: {
                return hint + "-首页-点击提现";
            }
            case TYPE_GAME_CENTER_EXIT: {
                return hint + "-游戏中心-退出游戏";
            }
            case TYPE_ACCOUNT_MANAGE: {
                return hint + "-我的-账号管理";
            }
            case TYPE_MY_WALLET: {
                return hint + "-我的-我的钱包";
            }
            case TYPE_CASH_WITHDRAW: {
                return hint + "-我的-零钱提现";
            }
            case TYPE_COIN_WALLET: {
                return hint + "-我的-金币零钱";
            }
            case TYPE_CHECKIN: {
                return hint + "-任务中心-签到";
            }
            case TYPE_NEW_USER_REDPACKET_TASK: {
                return hint + "-任务中心-新手红包";
            }
            case TYPE_NEW_USER_40MIN: {
                return hint + "-任务中心-新手40分钟奖励";
            }
            case DorvivoConfigSingleton.TYPE_BIND_PHONE: {
                return hint + "-任务中心-绑定手机号";
            }
            case TYPE_PRIZE_CHECKIN: {
                return hint + "-奖金池-签到";
            }
            case TYPE_IDLE_PLAY: {
                return hint + "-任务中心-闲玩";
            }
            case TYPE_MY_COMMISSION: {
                return hint + "-我的-佣金";
            }
            case TYPE_ADD_FANS: {
                return hint + "-任务中心-加粉";
            }
            case TYPE_FINGER_GAME_EXIT: {
                return hint + "-拇指玩-退出游戏";
            }
            case TYPE_INTERACTION: {
                return hint + "-任务中心-互动";
            }
            case TYPE_THREE_GAMES: {
                return hint + "-任务中心-3个游戏";
            }
            case DorvivoConfigSingleton.TYPE_FLASH_PLAY: {
                return hint + "-任务中心-闪电玩";
            }
            case TYPE_NEW_USER_REDPACKET: {
                return hint + "首页-新手红包";
            }
            case TYPE_GUESS_REDPACKET: {
                return hint + "猜口令红包";
            }
            case TYPE_ACTIVITY_BANNER: {
                return hint + "首页-活动Banner";
            }
            case TYPE_SHARE_INCOME: {
                return hint + "晒收入";
            }
            case TYPE_ENTER_DIANHUN_GAME: {
                return hint + "进入电魂游戏";
            }
            case TYPE_ENTER_TASK_GAME: {
                return hint + "进入任务游戏";
            }
            case TYPE_ACCOUNT_BIND_HINT: {
                return hint + "账号管理-绑定温馨";
            }
            case TYPE_ACCOUNT_SECURITY_POPUP: {
                return hint + "账户安全弹窗";
            }
            case TYPE_WECHAT_AVATAR: {
                return hint + "微信-首页-点击头像";
            }
            case TYPE_WECHAT_WITHDRAW: {
                return hint + "微信-佣金提现";
            }
            case TYPE_WECHAT_ZERO_WALLET: {
                return hint + "微信-零钱提现";
            }
            case TYPE_WECHAT_INVITE: {
                return hint + "微信-邀请";
            }
            default:
                return "";
        }
    }

    /**
     * The eight listed types return true. checkLoginOrPopup uses this to skip its "please log in"
     * toast for them.
     */
    public boolean needsLoginAuth(int type) {
        switch (type) {
            case TYPE_FINGER_GAME_EXIT:
            case TYPE_TIME_REWARD:
            case TYPE_NEW_USER_REDPACKET:
            case TYPE_NEW_USER_REDPACKET_TASK:
            case TYPE_ACCOUNT_BIND_HINT:
            case TYPE_ACCOUNT_SECURITY_POPUP:
            case TYPE_WECHAT_WITHDRAW:
            case TYPE_WECHAT_ZERO_WALLET: {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fallback ad task with fixed text. The poster and the icon both use the same option
     * URL, and DEFAULT_ADS_TYPE_NAME marks it as the default.
     */
    public AppTask getDefaultAdsTask(String adsPosition) {
        AppTask task = new AppTask();
        task.title = "免费淘小说";
        task.desc = "后悔知道的太晚了！【情嫂】这本小说真是太精彩了！";
        task.posterUrl = getConfigHolder().getOptions().getDefaultAdsPosterUrl();
        task.iconUrl = getConfigHolder().getOptions().getDefaultAdsPosterUrl();
        task.appType = DEFAULT_ADS_TYPE_NAME;
        task.buttonText = "立即前往";
        task.adsPosition = adsPosition;
        task.source = "打底";
        return task;
    }

    /**
     * Returns 0 on the TT, Bae and API test channels, so the GDT splash share is off there.
     * Everywhere else the remote percent applies.
     */
    public int getGdtSplashPercent() {
        if (getDorvivoInstance().isTestBaeOrApiAd()) {
            return 0;
        }
        return getConfigHolder().getOptions().getGdtSplashPercent();
    }

    public String getGdtSplashAdsid() {
        return getConfigHolder().getOptions().getGdtSplashAdsid();
    }

    public MissionCenter getVideoManager() {
        if (videoManager == null) {
            videoManager = new MissionCenter(this);
        }
        return videoManager;
    }

    public OptionsStore getConfigHolder() {
        if (configHolder == null) {
            configHolder = new OptionsStore(this);
        }
        return configHolder;
    }

    /**
     * PlayTimeReward keeps its own shared instance, so this field only caches what
     * getOrCreateInstance returns.
     */
    public PlayTimeReward getTaskManager() {
        if (taskManager == null) {
            taskManager = PlayTimeReward.getOrCreateInstance();
        }
        return taskManager;
    }

    public ThemeManager getCommonHelper() {
        if (commonHelper == null) {
            commonHelper = new ThemeManager(this);
        }
        return commonHelper;
    }

    public AdEventTracker getStatsManager() {
        if (statsManager == null) {
            statsManager = new AdEventTracker(this);
        }
        return statsManager;
    }

    /**
     * UserAccountManager.init runs before the instance is read, so the session is built even if
     * onCreate did not get that far.
     */
    public UserAccountManager getUserSession() {
        if (userSession == null) {
            UserAccountManager.init(getApplicationContext());
            userSession = UserAccountManager.getInstance2();
        }
        return userSession;
    }

    /**
     * Casts the session's user to the app's type; a user of another class throws
     * ClassCastException.
     */
    public DorvivoUser getLoginUser() {
        return (DorvivoUser) getUserSession().getUser();
    }

    public DorvivoAccount getAccount() {
        return (DorvivoAccount) getUserSession().getAccountInfo();
    }

    /**
     * Repeats the lazy creation from getConfigHolder, so this method is safe to call before
     * onCreate has set the store.
     */
    public DorvivoOptions getOptions() {
        if (configHolder == null) {
            configHolder = new OptionsStore(this);
        }

        return configHolder.getOptions();
    }

    /**
     * Returns the literal "11" when there is no user or the user has no uid. initLetoSdk and
     * initBugly pass this string on as an id.
     */
    public String getUidString() {
        return (getUserSession().getUser() == null
                || getUserSession().getUser().getUid() == null) ?
                "11" : String.valueOf(getUserSession().getUser().getUid());
    }

    public MartianRPAccount getRpAccount() {
        return getUserSession().getAccount();
    }

    /**
     * Due when nothing has been stored yet (the default is 0) or when more than 10 runs have
     * passed since the last save. For example, a save at run 5 makes the check due again from run
     * 16.
     */
    public boolean isBlackDeviceCheckDue() {
        int lastCheckTime = PreferenceUtils.getDefaultInt(this,
                PREF_KEY_BLACK_DEVICE_CHECK_RUN_TIMES, 0);
        return (lastCheckTime == 0
                || getRunTimes() - lastCheckTime > 10);
    }

    public void saveBlackDeviceCheckTimes() {
        PreferenceUtils.putDefaultInt(this,
                PREF_KEY_BLACK_DEVICE_CHECK_RUN_TIMES, getRunTimes());
    }

    /**
     * A real user is a bound session that is not a guest.
     */
    public boolean isLoggedInAsRealUser() {
        return getUserSession().isAccountBound()
                && !getUserSession().isGuest2();
    }

    public String getGdtAppId() {
        return getConfigHolder().getOptions().getGdtAppid();
    }

    public void updateUser(LoginUser user) {
        getUserSession().setUser(user);
    }

    public boolean isLoggedIn(){
        return getUserSession().isAccountBound();
    }

    @Override
    public AppIdConfig getQQAppConfig() {
        return new AppIdConfig("YOUR_QQ_APP_ID");
    }

    @Override
    public AppKeyConfig getAppKeyConfig() {
        return new AppKeyConfig(getString(R.string.appkey_appid),
                getString(R.string.appkey_appsecret));
    }

    /**
     * Prefers the channel that ChannelReader reads from the package. When that is empty, it falls
     * back to the UMENG_CHANNEL manifest meta-data.
     */
    @Override
    public String readChannel() {
        String cha = ChannelReader.getChannel(this);
        if (StringUtils.isEmpty(cha)) {
            return getMetaData("UMENG_CHANNEL");
        }
        return cha;
    }

    @Override
    public WxAccount getWxAccount() {
        return new WxAccount("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET", null);
    }

    public boolean isH5GameWebView(Activity activity2) {
        return activity2 instanceof DorvivoH5GameWebViewActivity;
    }

    /**
     * instanceof also matches subclasses. H5GameLandscapeActivity matches here only if it extends
     * one of these two classes.
     */
    public boolean isH5GameActivity(Activity activity2) {
        return activity2 instanceof H5GameActivity
                || activity2 instanceof H5PayGameLandscapeActivity;
    }

    public boolean isQMGameActivity(Activity activity2) {
        return activity2 instanceof QMGameActivity;
    }

    public boolean isLetoOrWebActivity(Activity activity2) {
        return activity2 instanceof LetoActivity || activity2 instanceof WebViewActivity;
    }

    public boolean isLightPlayActivity(Activity activity2) {
        return activity2 instanceof DorvivoLightPlayWebViewActivity;
    }

    /**
     * 是否为需要跟踪的小游戏Activity
     */
    public boolean isMonitoredActivity(Activity activity2) {
        // Each lifecycle callback below uses this to decide whether play-time tracking, Umeng
        // sessions, screen recording and the floating view apply.
        return isLetoOrWebActivity(activity2) || isH5GameActivity(activity2)
                || isLightPlayActivity(activity2) || isH5GameWebView(activity2) || isQMGameActivity(activity2);
    }

    @Override
    public void onActivityCreated(final Activity activity2, Bundle bundle) {
        // Every activity is counted, monitored or not, so getTaskCount reflects the whole app.
        createdActivityCount++;
        if (isMonitoredActivity(activity2)) {
            // For game screens, starts play-time tracking, registers the receiver that stops
            // screen recording, and shows the floating view. onActivityDestroyed undoes these.
            getTaskManager().onGameStart(activity2);
            ScreenRecordManager.getInstance().registerStopReceiver(activity2);
            FloatingViewController.getInstance().show();
        }
    }

    @Override
    public void onActivityStarted(Activity activity2) {
        // The mask and night-mode update run on every start, before the game-specific steps.
        addBackgroundMask(activity2);

        if(isMonitoredActivity(activity2)) {
            // The reflection hook runs only for LetoActivity, and only when the game SDK enables
            // it.
            if (activity2 instanceof LetoActivity && QMGameInstance.getInstance().enableInterGRU()) {
                addLetoInterstitialAd((LetoActivity) activity2);
            }
            getTaskManager().onGameCreate(activity2);
            if (isVideoRecordEnabled()) {
                FloatingViewController.getInstance().attach(activity2);
            }
        }

        // The count goes up after the game handling, and the first started activity triggers the
        // foreground steps. When the count rises from 0, showSplashRestart may open the restart
        // splash before the foreground flag is set.
        startedActivityCount++;
        if (startedActivityCount == 1) {
            // from background to foreground
            showSplashRestart(activity2);
            setForeground(true);
        }
    }

    public void addBackgroundMask(Activity activity2) {
        // The activity's hashCode serves as the mask view id, so a later start finds the existing
        // mask and does not add a second one. The mask is a full-size black overlay at half alpha,
        // and updateNightMode runs on every call.
        if (activity2.findViewById(activity2.hashCode()) == null) {
            View view = new View(activity2);
            view.setId(activity2.hashCode());
            view.setBackgroundColor(ContextCompat.getColor(activity2, R.color.pure_black));
            view.setAlpha(0.5f);
            activity2.getWindow().addContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        updateNightMode(activity2);
    }

    public void showSplashRestart(Activity activity2) {
        // Skipped while a splash is already showing. Otherwise the restart splash opens only when
        // more time than the remote delay has passed since backgroundTime. For example, with a
        // delay of 30000, 45 seconds away opens it and 20 seconds does not.
        if (isSplashShowing()) return;

        if (System.currentTimeMillis() - backgroundTime >
                getConfigHolder().getOptions().getSplashRestartDelay()) {
            activity2.startActivity(new Intent(activity2, SplashRestartActivity.class));
        }
    }

    @Override
    public void onActivityResumed(Activity activity2) {
        // Umeng sessions are reported only for game screens, so that session time covers mini-game
        // play.
        if (isMonitoredActivity(activity2)) {
            MobclickAgent.onResume(this);
            getTaskManager().onActivityResume(activity2);
        }
    }

    @Override
    public void onActivityPaused(Activity activity2) {
        if (isMonitoredActivity(activity2)) {
            MobclickAgent.onPause(this);
            getTaskManager().onGamePause(activity2);
        }
    }

    @Override
    public void onActivityStopped(Activity activity2) {
        // The count going back to 0 means the app has left the foreground. Queued ad events are
        // uploaded only when privacy has been agreed, then the foreground flag is cleared.
        startedActivityCount--;
        if (startedActivityCount == 0) {
            if (isPrivacyAgreed()) {
                getStatsManager().uploadEvents();
            }

            // from foreground to background
            setForeground(false);
        }
        // Detaching the floating view comes after the count update, and only for game screens with
        // recording enabled.
        if (isMonitoredActivity(activity2) && isVideoRecordEnabled()) {
            FloatingViewController.getInstance().detachFromActivity(activity2);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity2, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity2) {
        // A game screen stops any active recording first, then unregisters the receiver it
        // registered on create and releases its floating view.
        createdActivityCount--;
        if (isMonitoredActivity(activity2)) {
            if (ScreenRecordManager.getInstance().isRecording()) {
                ScreenRecordManager.getInstance().stopRecording(activity2, "销毁");
            }
            ScreenRecordManager.getInstance().unregisterStopReceiver(activity2);
            FloatingViewController.getInstance().releaseActivity(activity2);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In any process other than the main one (matched by package name), the method returns
        // right after super. Secondary processes therefore get no managers, callbacks or SDKs.
        if (!getApplicationContext().getPackageName().equals(getCurrentProcessName())) return;

        try {
            // The order matters: channel flags come first because later steps read them, the
            // managers are built before the lifecycle callbacks are registered, and the SDKs start
            // only after consent. The method then raises AsyncTask's core pool size to 8. Any
            // exception stops the remaining steps without being reported.
            initChannelFlags();

            WeChatAuth.getInstance().init(getApplicationContext(), getWxAccount());
            QQAPIInstance.getInstance().init(getQQAppConfig(), getApplicationContext());
            configHolder = new OptionsStore(getApplicationContext());
            commonHelper = new ThemeManager(getApplicationContext());
            videoManager = new MissionCenter(getApplicationContext());

            UserAccountManager.init(getApplicationContext());
            userSession = UserAccountManager.getInstance2();
            gameInfoManager = new GameRecordManager(getApplicationContext());
            statsManager = new AdEventTracker(getApplicationContext());

            taskManager = PlayTimeReward.getOrCreateInstance();
            registerActivityLifecycleCallbacks(this);

            if (isPrivacyAgreed()) {
                initSdks();
            }

            ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).setCorePoolSize(8);
        } catch (Exception e) {
        }
    }

    /**
     * Starts Umeng, the ad SDK initializer and GDT first, then the three game SDKs, whose configs
     * read options and user data. One exception ends the whole sequence; for example, a GDT
     * failure skips all three game SDKs. onCreate calls this only when privacy is already agreed.
     */
    public void initSdks() {
        try {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

            QMGameInstance.removeSenDomain();
            AdSdkInitializer.initAdSdk(this);
            GDTADManager.getInstance().initWith(this, getDorvivoInstance().getGdtAppId());

            initAdSdks();
            initLetoSdk();
            initQmGameSdk();
        } catch (Exception e) {
        }
    }

    public boolean initLetoSdk() {
        // Does nothing and returns false unless thumb games are enabled. A logged-in user's uid,
        // mobile, city and avatar go to Leto.init; otherwise the anonymous init runs.
        if (isThumbGameEnabled()) {
            boolean init = isLoggedIn() ? Leto.init(getApplicationContext(), getUidString(),
                    getLoginUser().getMobile(), getLoginUser().getCity(), getLoginUser().getHeader())
                    : Leto.init(getApplicationContext());
            Leto.getInstance().setLetoAdRewardListener(new ILetoAdRewardListener() {
                @Override
                public void onVideoAdComplete(String placeId, String gameId) {
                    // Each completed Leto reward video adds one to the view count and records an
                    // exposure event keyed by SOURCE_MZW and the game id.
                    getTaskManager().incrementViewCount();
                    getDorvivoInstance().getStatsManager().recordEvent(
                            AdConfig2.create("video",
                                    "穿山甲", "video", "920288252", 1),
                            "曝光",
                            getDorvivoInstance().getTaskManager().buildSourceKey(SOURCE_MZW, gameId));
                }
            });
            // Points the "toutiao" platform's video class at the app's own Leto video ad class, if
            // that mapping exists.
            AdClassMapping adClassMapping = AdManager.instance.platformMappings.get("toutiao");
            if (adClassMapping != null) {
                adClassMapping.setVideo("com.lordarex.dorvivo.ads.LetoVideoAd");
            }
            return init;
        }
        return false;
    }

    public boolean isWeixinOrQqInstalled() {
        return isQqInstalled() || isWeChatInstalled();
    }

    public AppTask findTaskByPackage(String pkg) {
        // Returns the first task with a matching package name, or null. pkg.equals is called on
        // the argument, so a null pkg throws NullPointerException.
        for (AppTask appTask : pendingTasks) {
            if (pkg.equals(appTask.packageName)) {
                return appTask;
            }
        }
        return null;
    }

    /**
     * Removes every task with this package name, not just the first.
     */
    public void removePendingTask(String pkg) {
        Iterator<AppTask> appTaskIterator = pendingTasks.iterator();
        while (appTaskIterator.hasNext()) {
            AppTask appTask = appTaskIterator.next();
            if (pkg.equals(appTask.packageName)) {
                appTaskIterator.remove();
            }
        }
    }

    /**
     * Returns the first match or null. A null filename throws, as in findTaskByPackage.
     */
    public AppTask findTaskByFilename(String filename) {
        for (AppTask appTask : pendingTasks) {
            if (filename.equals(appTask.filename)) {
                return appTask;
            }
        }
        return null;
    }

    /**
     * Under 10 entries the task is simply appended. At 10 or more, the whole list is dropped first
     * if it has grown past 100. Then tasks whose createdOn is more than 600000 ms ago are removed,
     * and the new task is appended. For example, 12 tasks with 3 stale ones leave 9 plus the new
     * one.
     */
    public void addPendingTask(AppTask appTask) {
        if (pendingTasks.size() < 10) {
            pendingTasks.add(appTask);
            return;
        }
        if (pendingTasks.size() > 100) {
            pendingTasks.clear();
        }

        Iterator<AppTask>  appTaskIterator = pendingTasks.iterator();
        // Remove tasks older than 10 minutes
        while (appTaskIterator.hasNext()) {
            AppTask task = appTaskIterator.next();
            if (System.currentTimeMillis() - task.createdOn > (10 * 60 * 1000)) {
                appTaskIterator.remove();
            }
        }

        pendingTasks.add(appTask);
    }

    public boolean isAnyTestAd() {
        return (isTestTtAd || isTestGdtAd || isTestBaeAd || isTestApiAd);
    }

    public boolean isTestTtGdtApi() {
        return (isTestTtAd || isTestGdtAd || isTestApiAd);
    }

    public boolean isTestTtGdtBae() {
        return (isTestTtAd || isTestGdtAd || isTestBaeAd);
    }

    /**
     * True for the TT, Bae and API test channels; getGdtSplashPercent depends on this set.
     */
    public boolean isTestBaeOrApiAd() {
        return (isTestTtAd || isTestBaeAd || isTestApiAd);
    }

    public boolean isTestGdtBaeApi() {
        return (isTestGdtAd || isTestBaeAd || isTestApiAd);
    }

    /**
     * Fills the strategy with channel and version, then sets the upgrade options: a 2000 ms delay,
     * a custom dialog layout and automatic download on Wi-Fi. These Beta fields are assigned
     * before Bugly.init. Crash reports are tagged with the uid only when a user is logged in.
     */
    public void initBugly() {
        BuglyStrategy buglyStrategy = new BuglyStrategy();
        buglyStrategy.setAppChannel(DorvivoConfigSingleton.getDorvivoInstance().getChannel());
        buglyStrategy.setAppVersion(DorvivoConfigSingleton.getDorvivoInstance().getVersionName());
        Beta.initDelay = 2000L;
        Beta.upgradeDialogLayoutId = R.layout.activity_upgrade;
        Beta.autoDownloadOnWifi = true;
        Bugly.init(getApplicationContext(), this.getString(R.string.bugly_appid),
                isDebugMode(), buglyStrategy);
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            CrashReport.setUserId(DorvivoConfigSingleton.getDorvivoInstance().getUidString());
        }
    }

    /**
     * Unlike checkLoginForTask, this accepts guest sessions, since it tests only isLoggedIn. The
     * toast appears only if the activity is still valid and the type is not one of
     * needsLoginAuth's.
     */
    public boolean checkLoginOrPopup(Activity mActivity, int type) {
        boolean isLogin = this.isLoggedIn();
        if (isLogin) return true;

        EventLogger.logLogin(mActivity, this.buildLoginHint("提示登录", type));
        PopupLoginActivity.startLogin(mActivity, type);
        if (ImageLoader.isActivityValid(mActivity) && !needsLoginAuth(type)) {
            ToastUtil2.show("请先登录");
        }
        return false;
    }

    /**
     * Tries the routes in order: a null game, an openable deeplink, a launch by known source, and
     * finally the game URL in a web view or an error toast. It returns true only for an LB game
     * started from inside an H5 game screen. Every other path, including successful launches,
     * returns false.
     */
    public boolean openGame(final Activity activity, final QGame game) {
        if (game == null) {
            ToastUtil2.show("游戏信息为空");
            return false;
        }
        // The floating view is removed before any launch, so it does not follow the user into the
        // new game.
        FloatingViewController.getInstance().remove();

        if (!StringUtils.isEmpty(game.getRecommend())) {
            EventLogger.logGameEvent(activity, game.getRecommend(), "点击游戏");
        }
        if (!StringUtils.isEmpty(game.getRecommendId())) {
            getTaskManager().setRequestId(game.getRecommendId());
        }
        if (!StringUtils.isEmpty(game.getContext())) {
            getTaskManager().setContextTag(game.getContext());
        }

        final String sourceId = game.getSourceId();
        final String sourceName = game.getSourceName();
        if (!StringUtils.isEmpty(game.getDeeplink())
                && AppInstallUtils.canOpen(activity, game.getDeeplink())) {
            AppInstallUtils.openDeeplink(activity, game.getDeeplink(), "", "",
                    true);
        } else if (!StringUtils.isEmpty(sourceId)
                && !StringUtils.isEmpty(sourceName)) {
            // A source name this build does not know falls back to the game URL, or to the upgrade
            // message when there is none.
            if (!getDorvivoInstance().isDorvivoSourceName(sourceName)) {
                openUrlOrShowError(activity, game.getUrl(), "请升级到最新版本");
            } else {
                // Games that pay coins open their mission detail instead of starting. getCoins()
                // must not return null here.
                if(game.getCoins().intValue() > 0) {
                    DorvivoGameMissionDetailActivity.startMissionDetail(activity, game);
                    return false;
                }
                if (SOURCE_LB.equalsIgnoreCase(sourceName)) {
                    ToastUtil2.show("正在进入游戏");
                    CmGameSdk.startGameById(sourceId);
                    if(isH5GameActivity(activity)) {
                        return true;
                    }
                } else if (SOURCE_SDW.equalsIgnoreCase(sourceName)) {
                    // Reads the videoManager field directly, so it relies on onCreate or
                    // getVideoManager having created it.
                    getDorvivoInstance().videoManager.openDhGame(activity, sourceId, game.getScreen(), false);
                } else if (SOURCE_MZW.equalsIgnoreCase(sourceName)) {
                    if (!(ScreenUtils.isAvailable())) {
                        ToastUtil2.show("无法打开该游戏");
                        return false;
                    }
                    // When Leto cannot open the mini game, the onError callback falls back to the
                    // game URL, with "不支持的游戏类型" as the message.
                    Leto.getInstance().jumpMiniGameWithAppId(activity, sourceId, new IJumpListener() {
                        @Override
                        public void onError(JumpError error, String msg) {
                            openUrlFromGame(DorvivoConfigSingleton.this, activity, game.getUrl(), "不支持的游戏类型");
                        }

                        @Override
                        public void onLaunched() {
                            ToastUtil2.show("正在进入游戏");
                        }

                        @Override
                        public void onDownloaded(final String appId) {

                        }
                    });
                } else if (SOURCE_H5.equalsIgnoreCase(sourceName)) {
                    GameH5Params h5Params = new GameH5Params();
                    if(getDorvivoInstance().isLoggedIn()) {
                        // The uid string is parsed as a long only for a logged-in user. The token
                        // comes from the same user.
                        h5Params.setUid(Long.parseLong(getDorvivoInstance().getUidString()));
                        h5Params.setToken(getDorvivoInstance().getLoginUser().getToken());
                    }
                    h5Params.setSourceName(sourceName);
                    h5Params.setSourceId(sourceId);
                    // Launches the H5 screen with the parameters encoded as a URL in UTF8, plus
                    // the source id and game name.
                    DorvivoH5GameWebViewActivity.startH5Game(activity, h5Params.toHttpUrl("UTF8"), sourceId, game.getGameName());
                } else if(SOURCE_QMG.equalsIgnoreCase(sourceName)) {
                    QMGameInstance.getInstance().startQMGame(sourceId);
                } else {
                    openUrlOrShowError(activity, game.getUrl(), "无效的游戏信息");
                }
            }
        } else {
            openUrlOrShowError(activity, game.getUrl(), "无效的游戏信息");
        }
        return false;
    }

    public void refreshTaskList() {
        // Fires the request and ignores the loading state, the result and any error.
        BooleanRequest request = new BooleanRequest() {
            @Override
            public void showLoading(boolean isLoading) {

            }

            @Override
            public void onDataReceived(Boolean result) {

            }

            @Override
            public void onResultError(ErrorResult errorResult) {

            }
        };
        request.executeParallel();
    }

    public int getMarketType() {
        return 2;
    }

    public int getAppType() {
        return 1;
    }

    public String getMplistPackageName2(MartianActivity mActivity) {
        return getConfigHolder().getOptions().getMplistPackageName(mActivity);
    }

    public String getAlipayPassword2() {
        return getConfigHolder().getOptions().getAlipayPassword();
    }

    public void logoutAndGuestLogin(MartianActivity mActivity, LoginCallback listener) {
        getUserSession().logout();
        loginAsGuest(mActivity, listener);
    }

    @Override
    public int getPrimaryColorRes() {
        return R.color.colorPrimary;
    }

    public String getVerifyPhoneHint2() {
        return getConfigHolder().getOptions().getVerifyPhoneHint();
    }

    public boolean shouldShowKhj() {
        return !StringUtils.isEmpty(getConfigHolder().getOptions().getKhjUrl())
                && getRunTimes() <= 5;
    }

    /**
     * Returns false without sending anything if a user is already bound. Otherwise it sends the
     * guest login request in parallel and returns true at once, before any reply. On success it
     * stores the first returned user, syncs the account, then calls the listener.
     */
    public boolean loginAsGuest(final MartianActivity activity, final LoginCallback listener) {
        if(getDorvivoInstance().isLoggedIn()) {
            return false;
        }

        ParsedRequest<GuestUserLoginParams, DorvivoUser>
                request = new ParsedRequest<GuestUserLoginParams,
                DorvivoUser>(GuestUserLoginParams.class, DorvivoUser.class,
                this) {
            @Override
            public void onUDDataReceived(List<DorvivoUser> data) {
                if(data == null || data.isEmpty()) {
                    return;
                }
                // Only the first user in the response is kept.
                getDorvivoInstance().getUserSession().setUser(data.get(0));
                AccountUtils.syncAccount(activity, null);
                if(listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onResultError(ErrorResult errorResult) {
                if(listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void showLoading(boolean isLoading) {

            }
        };
        request.executeParallel();
        return true;
    }

    /**
     * Static entry point for the anonymous Leto listener. The parameter has the same name as the
     * class and holds the instance whose helper is called.
     */
    public static void openUrlFromGame(final DorvivoConfigSingleton DorvivoConfigSingleton,
                                           final Activity activity,
                                           final String url, final String errMsg) {
        DorvivoConfigSingleton.openUrlOrShowError(activity, url, errMsg);
    }

    private void openUrlOrShowError(final Activity activity, final String url,
                                    final String errMsg) {
        // An empty URL shows errMsg as a toast instead of opening the web view.
        if (!StringUtils.isEmpty(url)) {
            DorvivoWebViewActivity.startWebViewActivity(activity, url);
        } else {
            ToastUtil2.show(errMsg);
        }
    }

    public boolean isDorvivoSourceName(String sourceName) {
        return SOURCE_LB.equalsIgnoreCase(sourceName)
                || SOURCE_MZW.equalsIgnoreCase(sourceName)
                || SOURCE_SDW.equalsIgnoreCase(sourceName)
                || SOURCE_H5.equalsIgnoreCase(sourceName)
                || SOURCE_QMG.equalsIgnoreCase(sourceName);
    }

    public void setMissionStatus(String awid, int status) {
        PreferenceUtils.putDefaultInt(this, PREF_KEY_MISSION_STATUS_PREFIX + "_" + awid, status);
    }

    public int getMissionStatus(String awid) {
        return PreferenceUtils.getDefaultInt(this, PREF_KEY_MISSION_STATUS_PREFIX + "_" + awid, 0);
    }

    /**
     * initChannelFlags reassigns all four test flags along with the others, so the result again
     * matches the current channel.
     */
    public void resetTestAdFlags() {
        isTestTtAd = false;
        isTestGdtAd = false;
        isTestBaeAd = false;
        isTestApiAd = false;
        initChannelFlags();
    }

    /**
     * Returns the stored value and saves it plus one. The first call returns 0 and stores 1; the
     * second returns 1 and stores 2.
     */
    public int takeNextSeedNum() {
        int seedNum = PreferenceUtils.getDefaultInt(this, DorvivoConfigSingleton.PREF_KEY_GAMEMALL_SEED_NUM, 0);
        PreferenceUtils.putDefaultInt(this, DorvivoConfigSingleton.PREF_KEY_GAMEMALL_SEED_NUM, ++seedNum);
        return (seedNum-1);
    }

    public int getLastSeedNum() {
        // Gives the number handed out most recently by takeNextSeedNum, or -1 before the first
        // call.
        return PreferenceUtils.getDefaultInt(this, DorvivoConfigSingleton.PREF_KEY_GAMEMALL_SEED_NUM, 0)-1;
    }

    public static final String ITEM_TYPE_GAME = "game";

    /** The activities the app holds now, open or in its back stack. */
    public int getTaskCount() {
        return createdActivityCount;
    }

    /** True the first time the key is asked for, false ever after. */
    public boolean isFirstTime(String key) {
        // The click check must come before markClicked, or the very first call would already see
        // the key as clicked.
        boolean first = !isClicked(key);
        markClicked(key);
        return first;
    }

    public void addViewedMission(String missionId) {
        // Viewed missions share the click store under the "viewed_mission_" prefix, so they cannot
        // clash with plain keys.
        markClicked("viewed_mission_" + missionId);
    }

    /** How many exit prompts came before this one: 0 for the first. */
    public int getExitPromptCount() {
        return getCount("exit_prompt") - 1;
    }

    /** The homepage is up (or the restart splash has closed back to it): the splash phase is over. */
    public void onHomepageStart() {
        setSplashShowing(false);
    }

    /** The event posted when the user signs in or is back from a game, after which the new-user missions change. */
    public int getPlayGameEvent() {
        return MessageKeys.MESSAGE_TYPE_1015;
    }

    /** The ad sources that the options give a share of the game home feed. */
    public int getAdSlotCount() {
        DorvivoOptions options = getOptions();
        // Counts how many of the four percentages are positive. For example, 50, 0, 30 and 0 give
        // 2.
        int count = 0;
        for (int percent : new int[]{options.getHomepageFlowBaePercent(), options.getHomepageFlowCsjTmpPercent(),
                options.getHomepageFlowGdtPercent(), options.getHomepageFlowGdtXrPercent()}) {
            if (percent > 0) count++;
        }
        return count;
    }

    public boolean hasNewMessage() {
        // A message counts as new when the latest nid is above the last one stored.
        return getLatestMessageNid() > getLastMessageNid();
    }

    public boolean isAccountSecurityEnabled() {
        return isLoggedInAsRealUser();
    }

    public boolean isGuest() {
        return getUserSession().isGuest2();
    }

    public boolean isLightBackground() {
        return !isNightMode();
    }

    /** The store-review mode (see isEncourageActive) shows no cash, fewer ads and the plain screens. */
    public boolean isLimitedAdsMode() {
        return isEncourageActive();
    }

    /**
     * Lite mode and hidden wealth both follow isEncourageActive, like isLimitedAdsMode.
     */
    public boolean isLiteMode() {
        return isEncourageActive();
    }

    public boolean isWealthHidden() {
        return isEncourageActive();
    }

    public boolean isWithdrawEnabled() {
        return canWithdrawVideo();
    }

    public boolean isFiveStarEnabled() {
        // Five-star, game-discover and share-income features each need missions unblocked and
        // their own remote option on.
        return !isMissionBlocked(false) && getOptions().getEnableFiveStar();
    }

    public boolean isGameDiscoverEnabled() {
        return !isMissionBlocked(false) && getOptions().getEnableGameDiscover();
    }

    public boolean isShareIncomeEnabled() {
        return !isMissionBlocked(false) && getOptions().getEnableShareIncome();
    }

    public boolean isSdwSimple() {
        return getOptions().getSdwSimple();
    }
}
