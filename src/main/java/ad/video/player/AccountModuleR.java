/*
 * Serves the game's rewarded video calls (create, load, show) and gets an ad through three
 * fallback stages. It tries the ad server through YikeRequester first, then a platform video built
 * by AdManager, then a default ad that is kept on the device or fetched. The adReady and adLoading
 * flags let only one load run at a time, and adStage records the stage most recently started. show
 * raises a loading dialog and posts AdCheckTask, while the listeners and runnables report back
 * through the static accessors to set flags, fall back or show the ad. The constructors register a
 * broadcast receiver that onDestroy must unregister.
 */
package ad.video.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.video.dialog.VideoAdDialogBuilder;
import app.ad.AdManager;
import ad.yike.AdSdkInitializer;
import ad.sdk.manager.platform.YikeRequester;
import ad.sdk.util.EncodeUtil;
import app.device.DeviceInfo2;
import app.device.NetworkUtil;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdDotRequestBean;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;

import java.net.URLEncoder;

@LetoApi(names = { "RewardedVideoAd_create", "RewardedVideoAd_show", "RewardedVideoAd_load" })
public final class AccountModuleR extends AbsModule implements AdViewCallback {
    // Created once, by dismissDialogAndShow, as an AdPlayCallback that handles the video dialog's
    // close, back and error events.
    public VideoAdDialogBuilder.VideoAdListener adViewProvider;
    public VideoAdView adHelper;
    // Set from outside through setAdVisible. onResume and onPause touch the video only while it is
    // true.
    private boolean adVisible;
    // True once an ad bean is ready to show. loadVideoAd returns early while it or adLoading is
    // true, so repeated load or show calls never start a second request.
    private boolean adReady;
    private boolean adLoading;
    public int adType = 3;
    // The ad to be shown. reportAdDot reads its appId and posId and writes the two tracking URLs
    // back into it.
    public MgcAdBean adBean;
    public AppConfig config;
    public IVideoAdListener adListener;
    public BaseVideoAd videoAd;
    // initAdHelper maps only SCREEN_ORIENTATION_PORTRAIT to portrait. Every other requested
    // orientation, including unspecified, becomes landscape.
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    // Set at the start of each stage, so it names the stage last tried, not one that succeeded.
    private int adStage;

    public boolean clicked = false;
    public boolean exposed = false;

    // The same receiver is registered twice in initAdHelper, once for completed downloads and once
    // for added packages.
    public BroadcastReceiver downloadReceiver = new AdDownloadReceiver2(this);
    // Keeps show from raising a second loading dialog. AdPlayCallback and DefaultAdLoadListener
    // clear it when the ad closes or fails, so the next show starts over.
    public boolean dialogShown = false;
    public Dialog loadingDialog;
    public ViewGroup adContainer;//广告的父View
    public boolean receiverRegistered = false;
    public boolean playing;
    public int retryCount = 3;
    // Looks the ad container up from the context when the context is a container or a container
    // provider. Otherwise adContainer stays null, and tryLoadAd passes it to createVideoAd as it
    // is.
    public AccountModuleR(Context context, AppConfig config) {
        super(context);
        this.config = config;
        if (mContext instanceof ILetoContainer) {
            adContainer = ((ILetoContainer) mContext).getAdContainer();
        }else if (mContext instanceof ILetoContainerProvider) {
            adContainer = ((ILetoContainerProvider) mContext).getLetoContainer().getAdContainer();
        }

        initAdHelper();
    }

    // This constructor does not set adContainer itself.
    public AccountModuleR(ILetoContainer container, AppConfig config) {
        super(container);
        this.config = config;
        initAdHelper();
    }

    // Both constructors end here, so every module owns a helper, a registered receiver and a
    // platform video listener before the game can call load or show.
    private void initAdHelper() {
        adHelper = new VideoAdView(mContext);
        adHelper.setContainer(mLetoContainer);
        adHelper.appConfig = config;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        // Two registrations of a single receiver. One unregisterReceiver call in onDestroy removes
        // both of them.
        mContext.registerReceiver(downloadReceiver, filter);
        mContext.registerReceiver(downloadReceiver, intentFilter);
        if (config.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // Set only after both registrations, so that onDestroy unregisters exactly once.
        receiverRegistered = true;
        // The listener for platform videos built in tryLoadAd, so it must exist before the first
        // load.
        adListener = new RewardVideoListener(this);
        //读取用户金币数目
        MGCApiUtil.getUserCoin(mContext, new ReportCallback2(this, mContext));
    }

    private void postDismissDialog() {
        // The check is posted to HANDLER rather than run inline, so it runs after the current call
        // returns.
        HANDLER.post(new AdCheckTask(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag guards against a second destroy.
        if (receiverRegistered) {
            mContext.unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        adBean = null;
        if (adHelper != null) {
            adHelper = null;
        }
    }

    @Override
    public final void onCreate() {
        LetoTrace.d("VideoAdModule", "onCreate");
    }

    @Override
    public final void onResume() {
        // The video is only resumed while an ad is on screen. A paused video is picked up again
        // through the helper's tap handler.
        if (adVisible && adBean != null) {
            if (adHelper != null) {
                adHelper.onVideoTap();
            }
        }
    }

    @Override
    public final void onPause() {
        if (adVisible && adBean != null) {
            // Pauses only a video that is actually playing, so a finished or stopped video is left
            // alone.
            if (adHelper != null && adHelper.videoView != null && adHelper.videoView.isPlaying()) {
                adHelper.pause();
            }
        }
    }

    // Always answers status 0 at once, even when ads are off or the load has only just started.
    // The real outcome reaches the game later as an onAppRewardedVideoAdLoad or error event.
    public final void load(String req, String arg, IApiCallback callback) {
        if (config.isAdEnabled()) {
            loadVideoAd();
        }
        handlerCallBackResult(callback, req, 0, null);
    }

    // Answers status 1 with "ad not enabled" when ads are off. Otherwise it answers 0 and echoes
    // req back, whether or not an ad is ready yet.
    public final void show(String req, String arg, IApiCallback callback) {
        int status = 1;
        String resultData = "ad not enabled";
        if (config.isAdEnabled()) {
            if (!dialogShown) {
                DialogUtil.showDialog(mContext, "");
                dialogShown = true;
                // A load is started only when none is ready or running. AdCheckTask is posted
                // either way, and a load that finishes later posts it again through notifyLoaded.
                if (!adReady && !adLoading) {
                    loadVideoAd();
                }
                postDismissDialog();
            }
            status = 0;
            resultData = req;
        }
        handlerCallBackResult(callback, resultData, status, null);
    }

    // Resets the helper for a new ad and answers no callback.
    public final void create(String req, String arg, IApiCallback callback) {
        if (adHelper != null) {
            adHelper.reset();
        }
        adType = 3;
    }

    @Override
    public final void onCancel() {
        LetoTrace.d("AdModule", "dot fail");
    }
    @Override
    public final void onConfirm() {
        LetoTrace.d("AdModule", "dot success");
    }

    private void loadVideoAd() {
        // A second call while an ad is ready or loading does nothing. This is how show and load
        // avoid duplicate requests.
        if (adReady || adLoading)
            return;

        // Any loading dialog left over from an earlier attempt is closed first.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

        // The previous platform video is destroyed, so tryLoadAd builds a new one instead of
        // reusing it.
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }

        // Set before any branch, and cleared only by the listener that answers or by a ready ad,
        // so later calls wait until then.
        adLoading = true;
        AdConfig config = AdManager.getInstance().defaultConfig;
        // Stage 1 runs only when AdManager has a default config. Its platform string, compared
        // without regard to case, picks one of the two server platforms with ad kind 6. Any other
        // platform goes straight to stage 2, and then to stage 3.
        if (config != null) {
            adStage = 1;
            AdConfig defaultConfig = config;
            if (defaultConfig == null) {
                if (!tryLoadAd())
                    showDefaultAd();

                return;
            }
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(5);
            adInfo.setApp_id(this.config.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
            adInfo.setMobile(LoginManager.getMobile(mContext));
            adInfo.setOrigin(AdManager.getInstance().defaultConfig.id);
            // Logs a request statistic with origin set to the default config's id before the
            // server is asked.
            GameStatisticManager.statisticGameLog(mContext, this.config.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), this.config.getScene(),this.config.getClientKey(),  0, 0, "", this.config.getPackageType(), this.config.getMgcGameVersion(), new Gson().toJson(adInfo), this.config.getCompact(), 0, null);
            Context context = mContext;
            String appId = defaultConfig.getApp_id();
            String posId = defaultConfig.getVideo_pos_id();
            // The listener keeps defaultConfig, whose app and position ids it later copies into
            // the bean.
            RewardAdLoadListener loadListener = new RewardAdLoadListener(this, defaultConfig);
            config = AdManager.getInstance().defaultConfig;
            if (config != null && "adview".equalsIgnoreCase(config.getPlatform())) {
                YikeRequester.request(context, "adview", appId, posId, 6, loadListener);
            } else if (config != null && "yike".equalsIgnoreCase(config.getPlatform())) {
                YikeRequester.request(context, "yike", appId, posId, 6, loadListener);
            } else {
                if (!tryLoadAd())
                    showDefaultAd();
            }
        } else {
            // With no default config, the ad server is skipped: the platform video is tried, and
            // the default ad stands in when it fails.
            if (!tryLoadAd())
                showDefaultAd();
        }

    }

    // Static so that runnables holding only the module can call it. Without an adBean it does
    // nothing, so a check that runs before any ad has loaded leaves the dialog up.
    public static void dismissDialogAndShow(AccountModuleR owner) {
        if (owner.adBean == null)
            return;

        if (owner.loadingDialog != null) {
            if (owner.loadingDialog.isShowing())
                owner.loadingDialog.dismiss();
        }

        owner.loadingDialog = null;
        if(owner.adViewProvider == null) {
            // The dialog listener is created once and then reused for every show.
            owner.adViewProvider = new AdPlayCallback(owner);
        }
        // The video dialog itself is opened by AdHideRunnable, posted after the loading dialog is
        // gone.
        HANDLER.post(new AdHideRunnable(owner));

    }

    // Stage 3. A default ad already kept on the device is made ready at once. Without one, a
    // default ad is fetched, and adLoading stays true until DefaultAdLoadListener answers. On
    // success that listener saves the ad and calls this method again.
    private void showDefaultAd() {
        adStage = 3;
        MgcAdBean adBean = GameUtil.loadDefaultAd(mContext);
        if (adBean == null) {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(5);
            adInfo.setApp_id(this.config.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
            adInfo.setMobile(LoginManager.getMobile(mContext));
            adInfo.setOrigin(0);
            GameStatisticManager.statisticGameLog(mContext, this.config.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), this.config.getScene(), this.config.getClientKey(), 0, 0, "", this.config.getPackageType(), this.config.getMgcGameVersion(), new Gson().toJson(adInfo), this.config.getCompact(), 0, null);
            AdSdkInitializer.loadDefaultAd(mContext, new DefaultAdLoadListener(this));
            return;
        }
        // A ready ad ends the load, so the next show goes straight to the check instead of loading
        // again.
        adReady = true;
        adLoading = false;
        this.adBean = adBean;
        // A kept default ad is always sized 640x360, tagged finalAdFrom 3 and given the ids "1",
        // and its tracking URLs are built with origin 0.
        this.adBean.width = 640;
        this.adBean.height = 360;
        this.adBean.finalAdFrom = 3;
        this.adBean.appId = "1";
        this.adBean.posId = "1";
        reportAdDot(0);
        // Shows the ad if the game has already asked for it.
        postDismissDialog();
    }

    // Stage 2. Returns true only when a platform video exists and load() has been called. It
    // returns false when there is no current config, when createVideoAd returns null, or when
    // anything throws, for example a ClassCastException when mContext is not an Activity.
    private boolean tryLoadAd() {
        try {
            adStage = 2;
            if (AdManager.getInstance().currentConfig != null) {
                if (videoAd == null) {
                    AdManager adManager = AdManager.getInstance();
                    Activity activity = (Activity) mContext;
                    ViewGroup viewGroup = adContainer;
                    int i = orientation;

                    IVideoAdListener videoAdListener = adListener;
                    AdConfig adConfig = AdManager.getInstance().currentConfig;
                    String posId = adConfig != null ? adConfig.getVideo_pos_id() : "";
                    // In landscape the horizontal position id is used when it is set. For example,
                    // an empty video_horizontal_pos_id keeps video_pos_id.
                    if (i == Configuration.ORIENTATION_LANDSCAPE) {
                        adConfig = AdManager.getInstance().currentConfig;
                        if (adConfig != null && !TextUtils.isEmpty(adConfig.getVideo_horizontal_pos_id())) {
                            posId = adConfig.getVideo_horizontal_pos_id();
                        }
                    }
                    adConfig = AdManager.getInstance().currentConfig;
                    String platform = adConfig != null ? adConfig.getPlatform() : null;
                    adConfig = AdManager.getInstance().currentConfig;
                    String app_id = adConfig != null ? adConfig.getApp_id() : "";
                    videoAd = adManager.createVideoAd(platform, activity, viewGroup, app_id, posId, i, videoAdListener);
                }

                if (videoAd != null) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.setAd_type(5);
                    adInfo.setApp_id(this.config.getAppId());
                    adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                    adInfo.setMobile(LoginManager.getMobile(mContext));
                    adInfo.setOrigin(AdManager.getInstance().currentConfig.id);
                    GameStatisticManager.statisticGameLog(mContext, this.config.getAppId(), StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), this.config.getScene(), this.config.getClientKey(), 0, 0, "", this.config.getPackageType(), this.config.getMgcGameVersion(), new Gson().toJson(adInfo), this.config.getCompact(), 0, null);
                    // A bare bean is created only to carry the ids and tracking URLs of the
                    // platform video. adReady is not set here.
                    if (adBean == null) {
                        adBean = new MgcAdBean();
                    }
                    adBean.finalAdFrom = 2;
                    adBean.appId = AdManager.getInstance().currentConfig.app_id;
                    // The test is not portrait rather than landscape. Since orientation only ever
                    // holds those two values, the result is the same as the choice made above.
                    adBean.posId = (orientation != Configuration.ORIENTATION_PORTRAIT && !TextUtils.isEmpty(AdManager.getInstance().currentConfig.video_horizontal_pos_id)) ? AdManager.getInstance().currentConfig.video_horizontal_pos_id : AdManager.getInstance().currentConfig.video_pos_id;
                    reportAdDot(AdManager.getInstance().currentConfig.id);
                    if (videoAd != null) {
                        videoAd.load();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    // Needs adBean to be non-null with its ids already set, since both are read first. The request
    // bean is serialized twice, so the show URL carries ad_op 1 and the click URL ad_op 2. The
    // order matters because the bean is changed between the two.
    private void reportAdDot(int origin) {
        String channel_id = BaseAppUtil.getChannelID(mContext);
        MgcAdDotRequestBean requestBean = new MgcAdDotRequestBean();
        requestBean.ad_app_id = adBean.appId;
        requestBean.ad_posId = adBean.posId;
        requestBean.pt = 5;
        requestBean.gameid = config != null?config.getAppId():"";
        requestBean.pack = mContext.getPackageName();
        requestBean.gameagentid = channel_id;
        requestBean.origin = origin;
        requestBean.mobile = LoginManager.getUserId(mContext);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(mContext);
        if (thirdUser != null) {
            requestBean.guid = thirdUser.getGuid();
        }
        String androidid = DeviceInfo.getAndroidID(mContext);
        // The Android id joined with the current time in milliseconds, so each report gets its own
        // code.
        requestBean.code = androidid + "_" + System.currentTimeMillis();
        requestBean.macid = DeviceInfo2.getMacAddress();
        requestBean.androidid = androidid;
        String ua = DeviceInfo.getUserAgent(mContext);
        requestBean.ua = ua;
        requestBean.imei = DeviceInfo.getIMEI(mContext);
        requestBean.device_id = DeviceInfo.getAndroidID(mContext);
        requestBean.mac = DeviceInfo2.getMacAddress();
        requestBean.network = NetworkUtil.getNetworkType(mContext);
        requestBean.userua = DeviceInfo.getUserAgent(mContext);
        requestBean.local_ip = DeviceInfo.getIPAddress(mContext);
        requestBean.ad_op = 1;
        try {
            // Each URL carries its report as JSON, then Base64 on one line, then URL-encoded,
            // under the "mgc" query parameter. If anything throws, the bean keeps the tracking
            // URLs it had before.
            String mgcExposeReportUrl = SdkApi.getMgcAdShowDot() + "?mgc=" + URLEncoder.encode(EncodeUtil.encode(new Gson().toJson(requestBean).getBytes()), "utf-8");
            requestBean.ad_op = 2;
            String mgcClickReportUrl = SdkApi.getMgcAdClickDot() + "?mgc=" + URLEncoder.encode(EncodeUtil.encode(new Gson().toJson(requestBean).getBytes()), "utf-8");
            adBean.mgcExposeReportUrl = mgcExposeReportUrl;
            adBean.mgcClickReportUrl = mgcClickReportUrl;
        } catch (Exception e) {
        }

    }

    // Accessors used by the listener, tasks and runnables
    public static boolean isAdReady(AccountModuleR module) {
        return module.adReady;
    }

    // Lets listeners clear or set the ready flag. AdPlayCallback clears it on close so the next
    // show loads a fresh ad.
    public static void setAdReady(AccountModuleR module, boolean ready) {
        module.adReady = ready;
    }

    public static boolean isAdVisible(AccountModuleR module) {
        return module.adVisible;
    }

    public static void setAdVisible(AccountModuleR module, boolean visible) {
        module.adVisible = visible;
    }

    public static void setAdLoading(AccountModuleR module, boolean loading) {
        module.adLoading = loading;
    }

    /** Which source is loading: 1 ad server, 2 platform video, 3 default ad. */
    public static int getRetryState(AccountModuleR module) {
        // Set at the start of each stage and never reset, so after a success it still names the
        // stage that won.
        return module.adStage;
    }

    public static void reloadAd(AccountModuleR module) {
        // Does nothing while an ad is ready or still loading, because of the guard at the top of
        // loadVideoAd.
        module.loadVideoAd();
    }

    /** The platform video failed on every retry: the default ad stands in. */
    public static void onRetriesExhausted(AccountModuleR module) {
        module.showDefaultAd();
    }

    /** A loaded ad is shown at once when the game already asked for it. */
    public static void notifyLoaded(AccountModuleR module) {
        module.postDismissDialog();
    }

    public static void reportAdDotFor(AccountModuleR module, int origin) {
        module.reportAdDot(origin);
    }

    /** The ad server has no ad: the platform video, else the default ad, stands in. */
    public static void loadFallback(AccountModuleR module) {
        // Skips stage 1: a false result from tryLoadAd drops straight to the default ad.
        if (!module.tryLoadAd())
            module.showDefaultAd();
    }
}
