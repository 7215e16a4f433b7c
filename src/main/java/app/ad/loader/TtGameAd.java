/*
 * Drives the ads around one H5 game screen through the TTAdSdk library: reward videos,
 * interstitials (a video-style interaction ad, a native interstitial or a full-screen video) and
 * banners. The constructor resolves ad unit IDs from the game's H5 extension or global AdConfig2
 * values, reads per-game switches through AdConfigUtil, creates the TTAdNative request object and
 * builds one reward listener. Reward ads flow from loadRewardAd, which reuses a RewardVideoCache
 * entry or requests a new one, into bindRewardVideoAd; showRewardAd plays the bound ad, and every
 * close unbinds it and loads the next. Most entry points first check that the host activity is
 * present and neither finishing nor destroyed, and release nulls it so later loads stop.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ad3.VideoAdCallback;
import app.ad.cache.RewardVideoCache;
import app.ad2.NativeBannerAd;
import app.config5.AdConfig2;
import app.device.AdConfigUtil;
import app.device.RandomUtil;
import app.device.X5State;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class TtGameAd {
    /**
     * Created once in init; stays null when the host was already gone, when creation threw, or
     * after release, and loadRewardAd then stops before sending a request.
     */
    private TTAdNative adNative;
    /**
     * Null after release; the activity checks in the load and show methods rely on this to stop
     * work.
     */
    private Activity hostActivity;

    /**
     * The reward ad currently wired to rewardListener; set only through bindRewardVideoAd and
     * cleared on close and release. showRewardAd plays it only when it is non-null.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Shared by every bound reward ad, so its per-show state lives inside it; it stays null when
     * init returned before building it, and ads bound then get no listener.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Holds the NativeBannerAd that loadBannerAd fills with the native banner ID; it is used only
     * while nativeBannerAd is null.
     */
    private NativeBannerAd expressBannerAd;
    /**
     * BannerAdLoader that loadBannerAd fills with the express banner ID; showBannerAd and
     * hideBannerAd check it first.
     */
    private BannerAdLoader nativeBannerAd;
    /**
     * Video-style loader for interactionAdId; showInteractionAd prefers it over
     * nativeInteractionAd.
     */
    private FullScreenVideoLoader interactionAd;
    /**
     * Full-screen loader for fullVideoId, created on the first load and reused by showFullScreenAd
     * for both interstitials and the reward fallback.
     */
    private FullScreenVideoAdLoader fullScreenAd;
    /**
     * Native interstitial used only when interactionAdId is empty; it draws into
     * interactionContainer.
     */
    private NativeInterstitialAd nativeInteractionAd;
    private String rewardVideoId;
    private String fullVideoId;
    private String expressAdId;
    private String interactionAdId;
    /**
     * Replaced on each showRewardAd call. The listeners read this field when an event fires, so
     * events reach the most recent caller.
     */
    private VideoAdCallback rewardCallback;
    private String gameName;
    private String gameId;
    private ViewGroup bannerContainer;
    private ViewGroup interactionContainer;
    /**
     * Percent chance that an interstitial tries the interaction ad first. At 100 or more only the
     * interaction ad is used, and at 0 or less only full screen; per-game config, default 0.
     */
    private int interactionAdProbability;

    /**
     * True only when X5 is enabled and the per-game isx5showad setting (default true) allows it.
     * It lets loadBannerAd take the express banner path even when showExpressBanner is not 1.
     */
    private boolean isX5ShowAd = false;

    private FeedAdStub stubFeedAd;
    /**
     * Per-game banner switches, default 1; a banner path is taken only when its switch equals
     * exactly 1.
     */
    private int showNativeBanner;
    private int showExpressBanner;

    /**
     * gameInfo must not be null, because init reads its name and ID before anything else.
     * interactionContainer may be null, which turns off the native interstitial path.
     */
    public TtGameAd(Activity context, GameInfo gameInfo, ViewGroup bannerContainer,
                    ViewGroup interactionContainer) {
        init(context, gameInfo, bannerContainer, interactionContainer);
    }

    /**
     * Sends one reward video event: a new EventReporter carries the action code together with the
     * game name, the current rewardVideoId and fixed reward labels.
     */
    private void reportEvent(byte action) {
        EventReporter eventReporter = new EventReporter();
        String name = gameName;
        eventReporter.report(name, rewardVideoId, "", action, "游戏激励视频", name, "激励视频", "穿山甲");
    }

    /**
     * The fields are stored before the activity check, so a dead host still keeps its IDs and
     * containers. Only the config reads, the request object and the listener are skipped.
     */
    private void init(Activity context, GameInfo gameInfo, ViewGroup container, ViewGroup container2) {
        hostActivity = context;
        gameName = gameInfo.getName();
        gameId = gameInfo.getGameId();
        initAdIds(gameInfo);
        bannerContainer = container;
        interactionContainer = container2;
        if (null == hostActivity || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "initAd error activity is null");
            return;
        }

        interactionAdProbability = (int) AdConfigUtil.getAdConfigValue(gameId, "interaction_ad_probability", 0, int.class);

        showNativeBanner = (int) AdConfigUtil.getAdConfigValue(gameId, "show_native_banner", 1, int.class);
        showExpressBanner = (int) AdConfigUtil.getAdConfigValue(gameId, "show_express_banner", 1, int.class);

        isX5ShowAd = X5State.getX5Enabled() && (boolean)AdConfigUtil.getAdConfigValue(gameId, "isx5showad", true, boolean.class);

        LogHelper.info("gamesdk_TTGameAd",
                "initAd gameId: " + gameId + " mInteractionAdProbability: " + interactionAdProbability + " mShowNativeBanner: " + showNativeBanner + " mShowExpressBanner: " + showExpressBanner + " mIsX5ShowAD：" + isX5ShowAd);

        //创建TTAdNative对象，用于调用广告请求接口
        try {
            // A failure is logged and reported and leaves adNative null; the reward listener is
            // still built below.
            adNative = TTAdSdk.getAdManager().createAdNative(hostActivity);
        } catch (Exception e) {
            Log.e("TAG", "context", e);
            ErrorReporter.report("createAdNative-游戏激励视频", 0, e.getMessage());
        }

        // initAdIds has already fallen back to the global ID. Without any reward ID the listener
        // is never built, and loadRewardAd reports event 28 and stops instead.
        if (TextUtils.isEmpty(rewardVideoId)) {
            rewardVideoId = AdConfig2.getRewardVideoId();
        }
        if (TextUtils.isEmpty(rewardVideoId)) {
            return;
        }
        // Keeps one listener per instance. Its rewarded and barClicked flags are reset in
        // onAdShow, so the same listener serves each reward ad in turn.
        if (rewardListener != null) {
            return;
        }
        //监听激励视频广告的事件
        rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            //标记激励视频是否播放完毕
            private boolean rewarded = false;
            //标记是否点击过
            private boolean barClicked = false;

            // If the host is an H5GameActivity whose B1() returns true, E1(false) is called and
            // only event 29 and onAdClose follow. Otherwise event 20 and onAdClose are sent, and
            // if neither onRewardVerify nor onVideoComplete ran during this show, event 27 and
            // onAdComplete fire as well. Either way the ad is unbound and dropped so showRewardAd
            // cannot replay it, and loadRewardAd starts on the next one.
            @Override
            public void onAdClose() {
                boolean clearTTRewardFlag = hostActivity instanceof H5GameActivity && ((H5GameActivity) hostActivity).B1();
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd onAdClose" + " clearTTRewardFlag: " + clearTTRewardFlag);
                if (clearTTRewardFlag) {

                    ((H5GameActivity) hostActivity).E1(false);
                    reportEvent((byte) 29);
                    if (rewardCallback != null) {
                        rewardCallback.onAdClose();
                    }
                } else {
                    reportEvent((byte) 20);
                    if (rewardCallback != null) {
                        rewardCallback.onAdClose();
                    }
                    if (!rewarded) {
                        reportEvent((byte) 27);
                        if (rewardCallback != null) {
                            rewardCallback.onAdComplete();
                        }
                    }
                }

                if (rewardVideoAd != null) {
                    rewardVideoAd.setRewardAdInteractionListener(null);
                    rewardVideoAd = null;
                }
                loadRewardAd();
            }

            // Resets the per-show flags, then removes the displayed ad from RewardVideoCache, the
            // cache that loadRewardAd peeks into.
            @Override
            public void onAdShow() {
                rewarded = false;
                barClicked = false;
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd show mRewardVideoADId: " + rewardVideoId);
                reportEvent((byte) 1);
                if (rewardCallback != null) {
                    rewardCallback.onAdShow();
                }

                RewardVideoCache.getInstance().remove(rewardVideoAd);
            }

            // Event 5 marks only the first click of a show and event 2 every click: three clicks
            // send 5 once and 2 three times.
            @Override
            public void onAdVideoBarClick() {
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd onAdVideoBarClick");
                if (!barClicked) {
                    reportEvent((byte) 5);
                }
                barClicked = true;
                reportEvent((byte) 2);
                if (rewardCallback != null) {
                    rewardCallback.onAdClick();
                }
            }

            // Sets rewarded whatever rewardVerify says and forwards nothing to the caller; its
            // only effect on flow is to skip the event 27 branch in onAdClose.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,   int errorCode, String errorMsg) {
                rewarded = true;
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd onRewardVerify verify: " + rewardVerify + " amount: " + rewardAmount + " name: " + errorMsg);
                reportEvent((byte) 23);
            }

            @Override
            public void onSkippedVideo() {
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd has onSkippedVideo");
                reportEvent((byte) 25);

                if (rewardCallback != null) {
                    rewardCallback.onSkippedVideo();
                }
            }

            // Also sets rewarded, so a finished video gets onAdComplete here once and not again on
            // close.
            @Override
            public void onVideoComplete() {
                rewarded = true;
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoComplete");
                reportEvent((byte) 22);
                if (rewardCallback != null) {
                    rewardCallback.onAdComplete();
                }
            }

            // Errors are forwarded, but the ad stays bound; only onAdClose or release clears it.
            @Override
            public void onVideoError() {
                LogHelper.debug("gamesdk_TTGameAd", "rewardVideoAd onVideoError");
                reportEvent((byte) 26);
                if (rewardCallback != null) {
                    rewardCallback.onAdError();
                }
            }
        };
    }

    /**
     * Attaches the shared listener and makes this ad the one that showRewardAd plays.
     */
    private void bindRewardVideoAd(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(rewardListener);
    }

    /**
     * Shows from whichever banner loader exists, BannerAdLoader first. When neither exists yet it
     * starts loadBannerAd and returns false, so a later call can succeed.
     */
    public boolean showBannerAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "showBannerAd activity destroyed");
            return false;
        }
        if (null != nativeBannerAd) {
            return nativeBannerAd.show();
        }

        if (null != expressBannerAd) {
            return expressBannerAd.showBanner();
        }

        loadBannerAd();
        return false;
    }

    /**
     * When no loader has been created, only the container is hidden.
     */
    public void hideBannerAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "hideBannerAd activity destroyed");
            return;
        }
        if (null != nativeBannerAd) {
            nativeBannerAd.hide();
        } else if (null != expressBannerAd) {
            expressBannerAd.hide();
        } else if (null != bannerContainer) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first interstitial kind by interactionAdProbability and falls back to the other
     * kind when the first returns false. Example with 30: a draw of 17 passes 17 <= 30 and tries
     * the interaction ad first, while a draw of 64 tries full screen first. At 100 or more, or at
     * 0 or less, only one kind is tried, with no fallback.
     */
    public boolean showInterstitialAd() {
        //设置插屏广告概率全屏 >= 100
        if (interactionAdProbability >= 100) {
            return showInteractionAd();
        }
        //设置插屏广告概率0
        if (interactionAdProbability <= 0) {
            return showFullScreenAdOnly();
        }

        int number = RandomUtil.randomBelow(100);
        boolean showRealInteractionADSecond = number <= interactionAdProbability;
        if (showRealInteractionADSecond) {
            if (!showInteractionAd()) {
                return showFullScreenAdOnly();
            }
        } else {
            if (!showFullScreenAdOnly()) {
                return showInteractionAd();
            }
        }
        // Reached when the first choice returned true.
        return true;
    }

    /**
     * hostActivity is cleared first, so callbacks that arrive afterwards, such as onAdClose
     * calling loadRewardAd, stop at the activity check.
     */
    public void release() {
        hostActivity = null;
        adNative = null;
        rewardListener = null;

        // Detaching the listener stops events from the released ad from reaching this object.
        if (null != rewardVideoAd) {
            rewardVideoAd.setRewardAdInteractionListener(null);
            rewardVideoAd = null;
        }

        if (null != fullScreenAd) {
            fullScreenAd.release();
            fullScreenAd = null;
        }

        if (null != nativeBannerAd) {
            nativeBannerAd.release();
            nativeBannerAd = null;
        }

        if (null != stubFeedAd) {
            stubFeedAd.release();
            throw null;
        }

        if (null != interactionAd) {
            interactionAd.release();
            interactionAd = null;
        }

        if (null != expressBannerAd) {
            expressBannerAd.hideBanner();
            expressBannerAd = null;
        }

        if (null != nativeInteractionAd) {
            nativeInteractionAd.release();
            nativeInteractionAd = null;
        }

    }

    /**
     * Has no activity check and keeps working after release, returning false once
     * nativeInteractionAd has been nulled.
     */
    public boolean isNativeInteractionAdShowing() {
        return nativeInteractionAd != null && nativeInteractionAd.isShowing();
    }

    /**
     * Creates the full-screen loader once and reuses it; each call starts a new load with
     * fullVideoId.
     */
    private void loadFullScreenAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "loadFullScreenAD activity destroyed");
            return;
        }
        if (TextUtils.isEmpty(fullVideoId)) {
            LogHelper.info("gamesdk_TTGameAd", "loadFullScreenAD fullScreenAdID is null");
            return;
        }
        if (fullScreenAd == null) {
            fullScreenAd = new FullScreenVideoAdLoader(hostActivity);
        }
        fullScreenAd.loadAd(fullVideoId, gameName, gameId);
    }

    /**
     * Returns true when a load was started or the native ad was configured. Returns false when the
     * activity is gone, or when the native path lacks interactionContainer or a global
     * interstitial ID. A non-empty interactionAdId always selects the video-style loader.
     */
    private boolean loadInteractionAd() {
        LogHelper.debug("gamesdk_TTGameAd", "loadInteractionAd");

        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "loadRealInteractionAd activity destroyed");
            return false;
        }
        if (!TextUtils.isEmpty(interactionAdId)) {
            if (interactionAd == null) {
                interactionAd = new FullScreenVideoLoader(hostActivity);
            }
            interactionAd.loadAd(interactionAdId, gameName, gameId);
            return true;
        } else {
            if (interactionContainer == null) {
                LogHelper.info("gamesdk_TTGameAd", "loadInteractionAd error mInteractionAdContainer is null");
                return false;
            }
            String nativeInterId = AdConfig2.getInterId();
            if (TextUtils.isEmpty(nativeInterId)) {
                return false;
            }
            if (nativeInteractionAd == null) {
                nativeInteractionAd = new NativeInterstitialAd(interactionContainer);
            }
            // A failing setAdConfig is only logged, and the method still returns true.
            try {
                nativeInteractionAd.setAdConfig(nativeInterId, gameName, gameId);
            } catch (Exception e) {
                Log.e("TAG", "context", e);
            }
            return true;
        }
    }

    /**
     * Stores the callback first, so the shared listener reports this show to it. With an ad bound
     * it plays that ad and returns true, and the ad stays bound until onAdClose. Otherwise it
     * returns the full-screen result when replace_rewardvideo is on, or false when it is off.
     */
    public boolean showRewardAd(VideoAdCallback callback) {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "showTTRewardAd activity destroyed");
            return false;
        }
        boolean showFullScreenAdRes = false;
        rewardCallback = callback;
        if (null != rewardCallback) {
            rewardCallback.setSourceName("穿山甲");
        }
        if (null == rewardVideoAd) {
            boolean replaceRewardADSwitch = (boolean) AdConfigUtil.getAdConfigValue("",
                    "replace_rewardvideo", false, boolean.class);
            // The wrapper reads rewardCallback at the moment each event fires, so full-screen
            // events reach whoever called showRewardAd last; setSourceName only stores its value
            // locally.
            if (replaceRewardADSwitch) {
                //激励换全屏开关打开
                showFullScreenAdRes = showFullScreenAd(true, new VideoAdCallback() {
                    private String sourceName;

                    @Override
                    public void setSourceName(String sourceName) {
                        this.sourceName = sourceName;
                    }

                    @Override
                    public void onAdLoaded() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdComplete() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdComplete();
                        }
                    }

                    @Override
                    public void onAdError() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdError();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdShow();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (rewardCallback != null) {
                            rewardCallback.onSkippedVideo();
                        }
                    }
                });
            }
            LogHelper.info("gamesdk_TTGameAd",
                    "showTTRewardAd replaceRewardADSwitch: " + replaceRewardADSwitch
                            + " showFullScreenAdRes: " + showFullScreenAdRes);
            // Event 4 is sent whenever no reward ad was bound, whether or not the full-screen
            // fallback played.
            reportEvent((byte) 4);
            // The reload runs after the fallback attempt, so a cached or newly loaded ad can be
            // bound for the next call.
            loadRewardAd();
        } else {
            rewardVideoAd.showRewardVideoAd(hostActivity);
            return true;
        }
        return showFullScreenAdRes;
    }

    private boolean showFullScreenAdOnly() {
        return showFullScreenAd(false, null);
    }

    /**
     * With no loader yet it starts loadFullScreenAd and returns false, so the first request after
     * construction fails and a later one can show. The replace flag and callback go straight to
     * the loader.
     */
    private boolean showFullScreenAd(boolean replaceRewardADSwitch, VideoAdCallback vadCallBack) {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "showFullScreenAD activity destroyed");
            return false;
        }

        boolean showRes;
        if (fullScreenAd != null) {
            showRes = fullScreenAd.show(replaceRewardADSwitch, vadCallBack);
            LogHelper.info("gamesdk_TTGameAd", "showFullScreenAD showRes: " + showRes);
        } else {
            LogHelper.info("gamesdk_TTGameAd", "showFullScreenAD fail to reload fullScreeAd");
            loadFullScreenAd();
            return false;
        }
        return showRes;
    }

    /**
     * The video-style loader wins whenever it exists and counts as shown whatever show does. The
     * native ad returns tryShow's result; with neither loader, a load starts and false is
     * returned.
     */
    private boolean showInteractionAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "showRealInteractionAd activity destroyed");
            return false;
        }
        boolean showRes = false;
        if (interactionAd != null) {
            interactionAd.show(null);
            return true;
        } else if (nativeInteractionAd != null) {
            showRes = nativeInteractionAd.tryShow(hostActivity);
        } else {
            LogHelper.info("gamesdk_TTGameAd", "showTrulyInteractionAd fail to reload InteractionAd");
            loadInteractionAd();
        }
        return showRes;
    }

    //用于初始化所用ADID
    private void initAdIds(GameInfo gameInfo) {
        // A null gameInfo takes every ID from global config.
        if (gameInfo == null) {
            rewardVideoId = AdConfig2.getRewardVideoId();
            fullVideoId = AdConfig2.getFullVideoId();
            expressAdId = AdConfig2.getExpressInteractionId();
            interactionAdId = AdConfig2.getNewExpressInteractionId();
            return;
        }
        // Per-game H5 extension IDs win when non-empty. One per-game express interaction ID fills
        // both expressAdId and interactionAdId; without it, the two come from separate global
        // settings. Example: a game whose extension has only a reward ID gets that reward ID plus
        // the global full-screen, express and interaction IDs.
        String mRewardVideoADId = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getRewardVideoID() : null;
        rewardVideoId = TextUtils.isEmpty(mRewardVideoADId) ? AdConfig2.getRewardVideoId() : mRewardVideoADId;
        String mFullVideoADId = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getFullVideoID() : null;
        fullVideoId = TextUtils.isEmpty(mFullVideoADId) ? AdConfig2.getFullVideoId() : mFullVideoADId;
        String mExpressAdId = gameInfo.getH5Extend() != null ? gameInfo.getH5Extend().getExpressInteractionID() : null;
        if (TextUtils.isEmpty(mExpressAdId)) {
            expressAdId = AdConfig2.getExpressInteractionId();
            interactionAdId = AdConfig2.getNewExpressInteractionId();
        } else {
            expressAdId = mExpressAdId;
            interactionAdId = mExpressAdId;
        }
    }

    /**
     * The first matching path wins. The express banner ID goes to BannerAdLoader when
     * showExpressBanner is 1 or isX5ShowAd is true. Otherwise the native banner ID goes to
     * NativeBannerAd when showNativeBanner is 1. Example: showExpressBanner 0 with isX5ShowAd true
     * still takes the express path. The container is attached only when a loader is first created.
     */
    public void loadBannerAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "loadBannerAd activity destroyed");
            return;
        }
        String expressBannerId = AdConfig2.getExpressBannerId();
        if (!TextUtils.isEmpty(expressBannerId) && (showExpressBanner == 1 || isX5ShowAd)) {
            if (nativeBannerAd == null) {
                nativeBannerAd = new BannerAdLoader(hostActivity);
                nativeBannerAd.setContainer(bannerContainer);
            }
            nativeBannerAd.loadAd(expressBannerId, gameName, gameId);
            return;
        }
        String nativeBannerID = AdConfig2.getNativeBannerId();
        if (!TextUtils.isEmpty(nativeBannerID) && showNativeBanner == 1) {
            if (expressBannerAd == null) {
                expressBannerAd = new NativeBannerAd();
                expressBannerAd.setContainer(bannerContainer);
            }
            expressBannerAd.loadBannerAd(nativeBannerID, gameName, gameId);
        }
    }

    /**
     * Preloads only what showInterstitialAd can reach at the current probability; between 1 and 99
     * both kinds load, so either one can serve as first choice or fallback.
     */
    public void loadInterstitialAd() {
        if (interactionAdProbability >= 100) {
            loadInteractionAd();
        } else if (interactionAdProbability <= 0) {
            loadFullScreenAd();
        } else {
            loadInteractionAd();
            loadFullScreenAd();
        }
    }

    public void loadRewardAd() {
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            LogHelper.info("gamesdk_TTGameAd", "loadRewardAd activity destroyed");
            return;
        }

        LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd mRewardVideoADId: " + rewardVideoId);
        // With no reward ID, event 28 is reported and nothing is requested.
        if (TextUtils.isEmpty(rewardVideoId)) {
            reportEvent((byte) 28);
            return;
        }

        // This local shadows the field, which is set only through bindRewardVideoAd. A cached ad
        // is bound directly, with no network request.
        TTRewardVideoAd rewardVideoAd = RewardVideoCache.getInstance().peek();
        if (rewardVideoAd != null) {
            LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd peek return");

            bindRewardVideoAd(rewardVideoAd);

            return;
        }

        LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd init ad slot and mRewardVideoADId: " + rewardVideoId);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardVideoId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("增加玩游戏次数") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("") //附加参数
                .setOrientation(1) //期望视频的播放方向：竖屏
                .setExpressViewAcceptedSize(500, 500)
                .build();
        //请求广告，调用激励视频广告异步请求接口
        if (adNative == null) {
            LogHelper.error("gamesdk_TTGameAd", "loadRewardAd init mTTAdNative is null");
            return;
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // On failure with replace_rewardvideo on, the full-screen ad is preloaded so the
            // fallback in showRewardAd has one ready; a failing config read is only logged.
            @Override
            public void onError(int code, String message) {
                LogHelper.error("gamesdk_TTGameAd", "loadRewardAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                ErrorReporter.report("onError-游戏激励视频", code, message);
                try {
                    if ((boolean) AdConfigUtil.getAdConfigValue("", "replace_rewardvideo", false, boolean.class)) {
                        loadFullScreenAd();
                    }
                } catch (Exception e) {
                    LogHelper.error("gamesdk_TTGameAd", "loadRewardAd onError exception: " + e.getMessage());
                }
            }

            // The new ad is added to the cache and bound at once; onAdShow later removes it from
            // the cache.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoAdLoad");
                RewardVideoCache.getInstance().add(ad);
                bindRewardVideoAd(ad);
            }

            // Both cache callbacks only log, because binding has already happened in
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogHelper.debug("gamesdk_TTGameAd", "loadRewardAd onRewardVideoCached");
            }
        });
    }
}
