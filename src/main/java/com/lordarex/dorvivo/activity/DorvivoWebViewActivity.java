/*
 * Hosts web pages in a WebView screen and connects them to native login cookies, sharing, reward
 * videos, interstitials and a self-refreshing banner. The static open* methods first write login
 * and device cookies for trusted URLs through setupCookies, then start this activity with a
 * WebViewInfoBuilder serialized to JSON. Page requests arrive through the overridden bridge
 * methods. The video, interstitial and banner managers are each created lazily on first use and
 * then reused, so their listeners read shared fields such as currentVideoAdsType,
 * currentVideoExtraData, bannerTask and bannerAdsEnabled. Video results go back to the page as
 * JavaScript built by buildRewardCallbackJs. Lifecycle callbacks pause and restart the 31-second
 * banner reload timer and switch the system bars.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.common.helper.AdLog;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.core.common.helper.ToastUtil2;
import modules.core.common.webview.WebViewInfoBuilder;
import app.net.data.GsonFactory;
import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.account.guard.AccountUtils;
import app.account.guard.AppTaskLauncher;
import app.account.guard.EventLogger;
import lib.common.feature.service.BonusDialogManager;
import app.ads.factory.AdConfigFactory;
import app.mission.AdUnitIds;
import lib.common.feature.widget.floating.FloatingViewManager;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;
import app.util2.ApiSigner;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.lbgame.activity.WebViewActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.libzxing.QrcodeActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.ShareInfo;
import com.lordarex.dorvivo.response.IntervalBonus;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

import java.util.Random;

/**
 * Relies on the base class for webView, webViewInfo and the bridge hooks that are overridden
 * below; every member here works on the current webViewInfo URL.
 */
public class DorvivoWebViewActivity extends WebViewActivity {

    /**
     * Read in two ways: isFullScreenPage tests the current page against it, and
     * shouldOverrideUrlLoading2 tests each navigation target against it.
     */
    public static String gameUrlPrefix = "http://www.shandw.com/mi/game";
    /**
     * Together with tenpayUrl, a navigation to this prefix is redirected only while the current
     * page counts as full screen.
     */
    public static String alipayUrl = "https://mclient.alipay.com/home/exterfaceAssign.htm";
    private static String tenpayUrl = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";

    /**
     * Marks videos whose close hides the banners. showCloseAdDialog plays with this type, and the
     * video listener compares currentVideoAdsType against it to choose between hiding banners and
     * notifying the page.
     */
    private static int primaryAdsType = 1;
    /**
     * Type used for videos the page requests; with it, the close and failure listeners report back
     * to the page instead of touching banners.
     */
    private static int videoAdsType = 0;

    public AudioManager audioManager;
    public View bannerAdsView;
    public LinearLayout bannerAdsContainer;
    public LinearLayout bannerAdsFloatContainer;
    /**
     * Cleared once a primary-type video closes. After that the timed reload, the onResume reload
     * and refreshAdsIfNeeded no longer load banners for this instance.
     */
    public boolean bannerAdsEnabled = true;
    public RelativeLayout playTimeHeader;

    private AdConfigFactory videoAdsManager;
    private AdConfigFactory interstitialAdsManager;
    private AdConfigFactory bannerAdsManager;
    private AppTask bannerTask;
    private Handler handler;

    /**
     * Set by loadBannerAd and cleared only in cancelAdTimeout, and only when a handler exists.
     * Until then, later loadBannerAd calls return at once.
     */
    private boolean bannerLoading = false;
    /**
     * Chooses the floating container over the inline one in showBannerAd3. It also picks the
     * banner manager kind, but only when that manager is first created.
     */
    private boolean flowBanner = false;
    /**
     * Set from onDeepLinkHandled; onResume finishes the activity while it is true.
     */
    private boolean deeplinkHandled;
    /**
     * Written on each loadAndPlayVideo call and read by the single listener, so a result is judged
     * by the most recent request, not by the one that started the video.
     */
    private int currentVideoAdsType;
    private String currentVideoExtraData;

    /**
     * Reloads through the existing manager directly rather than through loadBannerAd, so the
     * bannerLoading guard does not apply. It does nothing once banners are disabled or before any
     * manager exists.
     */
    private Runnable adTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (bannerAdsManager != null && bannerAdsEnabled) {
                bannerAdsManager.loadAds();
            }
        }
    };

    /**
     * Static accessors that take the activity as an argument. The anonymous listeners below reach
     * instance state through several of them, and each setter returns the value it has just
     * stored.
     */
    public static AdConfigFactory getVideoAdsManager(
            DorvivoWebViewActivity activity) {
        return activity.videoAdsManager;
    }

    public static AdConfigFactory setVideoAdsManager(
            DorvivoWebViewActivity activity, AdConfigFactory activityTask) {
        activity.videoAdsManager = activityTask;
        return activity.videoAdsManager;
    }

    public static int getPrimaryAdsType() {
        return primaryAdsType;
    }

    /**
     * Wrappers that forward to the private banner, video and timer methods, so the listener code
     * can call them with an explicit activity.
     */
    public static void showCloseAdDialogFromAds(DorvivoWebViewActivity activity) {
        activity.showCloseAdDialog();
    }

    public static void playVideoAdOf(DorvivoWebViewActivity activity,
                                     String forceAdsId, int adsType) {
        activity.playVideoAdWithType(forceAdsId, adsType);
    }


    public static void showRewardVideoOf(DorvivoWebViewActivity activity, boolean useAutoDraw) {
        activity.showVideoAd(useAutoDraw);
    }

    public static Handler getHandler(DorvivoWebViewActivity activity) {
        return activity.handler;
    }

    public static Handler setHandler(DorvivoWebViewActivity activity, Handler handler) {
        activity.handler = handler;
        return activity.handler;
    }

    public static Runnable getAdTimeoutRunnable(DorvivoWebViewActivity activity) {
        return activity.adTimeoutRunnable;
    }

    public static String buildRewardJsCall(DorvivoWebViewActivity activity, String error,
                                           String message) {
        return activity.buildRewardCallbackJs(error, message);
    }

    public static AdConfigFactory getInterstitialAdsManager(
            DorvivoWebViewActivity activity) {
        return activity.interstitialAdsManager;
    }

    public static AdConfigFactory setInterstitialAdsManager(
            DorvivoWebViewActivity activity, AdConfigFactory activityTask) {
        activity.interstitialAdsManager = activityTask;
        return activity.interstitialAdsManager;
    }

    public static AdConfigFactory getBannerAdsManager(DorvivoWebViewActivity activity) {
        return activity.bannerAdsManager;
    }

    public static AppTask getBannerTask(DorvivoWebViewActivity activity) {
        return activity.bannerTask;
    }

    public static AppTask setBannerTask(DorvivoWebViewActivity activity, AppTask task) {
        activity.bannerTask = task;
        return activity.bannerTask;
    }

    public static void refreshBannerAdOf(DorvivoWebViewActivity activity) {
        activity.showBannerAd3();
    }

    public static void resetAdTimeoutOf(DorvivoWebViewActivity activity) {
        activity.restartAdTimeout();
    }

    /**
     * Runs on the UI thread, so the lazily created Handler binds to the main looper. Removing the
     * pending runnable before posting keeps this path to a single scheduled reload. Before the
     * first call, handler is null, so onStart and cancelAdTimeout skip the timer.
     */
    private void restartAdTimeout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.removeCallbacks(adTimeoutRunnable);
                } else {
                    handler = new Handler();
                }
                handler.postDelayed(adTimeoutRunnable, 31000);
            }
        });
    }


    /**
     * Builds the JavaScript that reports a video result back to the page. A configured script is
     * stored base64-encoded and is decoded before use. With no configured script, the built-in one
     * calls whichever of the two page callbacks exists. ERRCODE is placed bare and ERRMSG inside
     * quotes, so a call with ("-1", "视频加载失败") yields dorvivoVideoAdsCallback(-1, '视频加载失败').
     */
    private String buildRewardCallbackJs(String error, String errmsg) {
        // A configured script takes precedence over the built-in one; it is stored encoded and is
        // decoded below.
        String callbackJs = DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions()
                .getRewardJs();
        callbackJs = StringUtils.isEmpty(callbackJs) ?
                "if (typeof (dorvivoVideoAdsCallback) === 'function') { " +
                        "dorvivoVideoAdsCallback(ERRCODE, 'ERRMSG') } else if " +
                        "(typeof(nativeRewardVideoAdPlayComplete) === 'function') { " +
                        "nativeRewardVideoAdPlayComplete(ERRCODE, 'ERRMSG') }"
                : ApiSigner.base64Decode(callbackJs);
        // replaceAll substitutes every occurrence, so both placeholders inside the built-in
        // script's two branches are filled with the same values.
        callbackJs = callbackJs.replaceAll("ERRCODE", error)
                .replaceAll("ERRMSG", errmsg);
        return callbackJs;
    }

    /**
     * A null builder only shows a toast. Cookies are written before the activity starts, so they
     * are already in place for the page's first request.
     */
    public static void openWebViewWithInfo(Activity context, WebViewInfoBuilder builder) {
        if (builder == null) {
            ToastUtil2.show("信息为空");
            return;
        }
        setupCookies(context, builder.getUrl());
        Intent intent = new Intent(context, DorvivoWebViewActivity.class);
        intent.putExtra("INTENT_WEBVIEW_INFO", GsonFactory.getGson().toJson(builder));
        context.startActivity(intent);
    }

    /**
     * Writes nothing unless the user is logged in and the URL passes isTrustedUrl. Every cookie is
     * keyed by the host that getHost2 derives from the URL.
     */
    public static void setupCookies(Activity context, String url) {
        if (!DorvivoConfigSingleton.getInstance().isLoggedIn()
                || !AppInstallUtils.isTrustedUrl(url)) {
            return;
        }

        // Token and appid are written only when non-empty. uid and every device field are always
        // written, even when the value is empty.
        String uid = DorvivoConfigSingleton.getInstance().getUidString();
        String token = DorvivoConfigSingleton.getInstance().getUserSession().getUser().getToken();
        String appId = DorvivoConfigSingleton.getInstance().getAppKeyConfig().appid;
        ConfigSingleton dorvivoConfig = ConfigSingleton.getInstance();

        String host = getHost2(url);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(host, "uid=" + uid);
        if (!StringUtils.isEmpty(token)) {
            cookieManager.setCookie(host, "token=" + token);
        }
        if (!StringUtils.isEmpty(appId)) {
            cookieManager.setCookie(host, "appid=" + appId);
        }

        // notchHeight is set only on notched screens, as the status bar height converted from
        // pixels to dp.
        if (ScreenUtils.hasNotch(context)) {
            cookieManager.setCookie(host, "notchHeight=" + ConfigSingleton.pxToDp(
                    ImmersionBar.getStatusBarHeight(context)));
        }
        //拼装参数
        cookieManager.setCookie(host, "versionCode=" + dorvivoConfig.getVersionCode());//版本号
        cookieManager.setCookie(host, "oaid=" + QMGameInstance.getInstance().getOaid());//OAID
        cookieManager.setCookie(host, "device_id=" + dorvivoConfig.getDeviceId()); //唯一设备id
        cookieManager.setCookie(host, "imei=" + dorvivoConfig.getImei());  //IMEI
        cookieManager.setCookie(host, "model=" + dorvivoConfig.getModel());  //设备型号
        cookieManager.setCookie(host, "android_id=" + dorvivoConfig.getAndroidId());
        cookieManager.setCookie(host, "brand=" + dorvivoConfig.getBrand());  //手机厂商
        cookieManager.setCookie(host, "osversion=" + dorvivoConfig.getOsVersion()); //操作系统版本号
        cookieManager.setCookie(host, "screen_height=" + dorvivoConfig.getScreenHeight()); //屏幕高度
        cookieManager.setCookie(host, "screen_width=" + dorvivoConfig.getScreenWidth()); //屏幕宽度
        cookieManager.setCookie(host, "wx_appid=" + dorvivoConfig.getWxAccount().appId);//微信appid
        cookieManager.setCookie(host, "qq_appid=" + dorvivoConfig.getQQAppConfig().appId); //qq_appid
        cookieManager.setCookie(host, "version_code=" + dorvivoConfig.getVersionCode()); //应用版本号
        cookieManager.setCookie(host, "version_name=" + dorvivoConfig.getVersionName());  //应用版本名
        cookieManager.setCookie(host, "package_name=" + dorvivoConfig.getPackageName());  //应用包名
        cookieManager.setCookie(host, "channel=" + dorvivoConfig.getChannel()); //渠道号
        cookieManager.setCookie(host, "ostype=0");  //操作系统类型(0android)
        cookieManager.setCookie(host, "optype=" + dorvivoConfig.getOperatorType());
        cookieManager.setCookie(host, "conntype=" + dorvivoConfig.getNetworkType()); //联网方式
        cookieManager.setCookie(host, "guest=" + DorvivoConfigSingleton.getInstance().isGuest());//是否是游客用户
        // On Lollipop and later the cookie store is flushed directly; older systems need a
        // CookieSyncManager created before it can sync.
        if (ScreenUtils.hasLollipop()) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Opens the page in the normal layout with the given referer. The full-screen flag stays
     * false.
     */
    public static void openWebViewWithReferer(Activity context, String url, String referer) {
        openWebViewWithOptions(context, url, referer, false);
    }

    public static void openWebViewWithOptions(Activity context, String url, String referer,
                                              boolean fullScreen) {
        WebViewInfoBuilder builder = new WebViewInfoBuilder()
                .setUrl(url)
                .setReferer(referer)
                .setFullScreen(fullScreen);
        openWebViewWithInfo(context, builder);
    }

    /**
     * Same flow as openWebViewWithInfo, but the result comes back to the caller under requestCode.
     */
    public static void openWebViewInfoForResult(Activity context, WebViewInfoBuilder builder, int
            requestCode) {
        if (builder == null) {
            ToastUtil2.show("信息为空");
            return;
        }
        setupCookies(context, builder.getUrl());
        Intent intent = new Intent(context, DorvivoWebViewActivity.class);
        intent.putExtra("INTENT_WEBVIEW_INFO", GsonFactory.getGson().toJson(builder));
        context.startActivityForResult(intent, requestCode);
    }

    public static void openWebViewUrlForResult(Activity context, String url, int requestCode) {
        WebViewInfoBuilder builder = new WebViewInfoBuilder()
                .setUrl(url);
        openWebViewInfoForResult(context, builder, requestCode);
    }

    /**
     * Writes the caller's uid and token for a trusted URL whatever the stored login state, and
     * still opens an untrusted URL without cookies. openWebViewInfoForResult then runs
     * setupCookies, which overwrites uid, and a non-empty token, with the stored session values
     * when logged in. The caller's values therefore remain only when not logged in.
     */
    public static void openWebViewWithLogin(Activity context, String url, String uid, String
            token, int requestCode) {
        if (AppInstallUtils.isTrustedUrl(url)) {
            String host = getHost2(url);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(host, "uid=" + uid);
            if (!StringUtils.isEmpty(token)) {
                cookieManager.setCookie(host, "token=" + token);
            }
            String appId = DorvivoConfigSingleton.getInstance().getAppKeyConfig().appid;
            if (!StringUtils.isEmpty(appId)) {
                cookieManager.setCookie(host, "appid=" + appId);
            }

            if (ScreenUtils.hasLollipop()) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(context);
                CookieSyncManager.getInstance().sync();
            }
        }
        openWebViewInfoForResult(context, new WebViewInfoBuilder().setUrl(url), requestCode);
    }

    /**
     * Plain substring test on the current URL; it decides the action text in onCreate and the menu
     * action in onActionMenuClick.
     */
    private boolean isXianwanChannel() {
        return webViewInfo.getUrl().contains("xianwan");
    }

    /**
     * Opens a new instance with an empty referer and without full screen.
     */
    public static void startWebViewActivity(Activity context, String url) {
        openWebViewWithReferer(context, url, "");
    }

    /**
     * The interstitial manager is created on first use and reused. An empty adsId falls back to
     * the default web interstitial unit.
     */
    private void showInterstitialAd(final String adsId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAdsManager == null) {
                    interstitialAdsManager = AdConfigFactory.createWebInterstitial(DorvivoWebViewActivity.this);
                }
                if (StringUtils.isEmpty(adsId)) {
                    interstitialAdsManager.showInterstitial("网页插屏", AdUnitIds.webInterstitialId, 0,
                            0);
                } else {
                    interstitialAdsManager.showInterstitial("网页插屏", adsId, 0,
                            0);
                }
            }
        });
    }

    /**
     * Uses videoAdsType, so the close and failure results are reported to the page rather than
     * hiding banners.
     */
    private void playVideoAd(final String adsId) {
        playVideoAdWithType(adsId, videoAdsType);
    }

    /**
     * Confirming plays the banner-close video as the primary type, whose close handler hides both
     * banner views and stops the reload timer. Closing the dialog calls onBonusDismissed.
     */
    private void showCloseAdDialog() {
        EventLogger.logAdsStatistics(this, "关闭广告-Banner");
        DialogUtil2.showVideoDialog(this, "关闭广告", "观看小视频关闭广告", "", true, new DialogUtil2.VideoDialogListener() {
            @Override
            public void onClose() {
                onBonusDismissed();
            }

            @Override
            public void onConfirm() {
                playVideoAdOf(DorvivoWebViewActivity.this, AdUnitIds.bannerCloseVideoId, getPrimaryAdsType());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fixes coins at 1 and leaves the description and extraData empty. With empty extraData,
     * onVideoVerify returns early and onClose sends code 0 for non-primary types.
     */
    private void playVideoAdWithType(final String adsId, int primaryAdsType) {
        loadAndPlayVideo(adsId, primaryAdsType,
                1, "", "");
    }

    /**
     * Returns without showing anything until a container exists and a banner task has arrived from
     * onTaskListReady.
     */
    private void showBannerAd3() {
        final LinearLayout container = flowBanner ? bannerAdsFloatContainer : bannerAdsContainer;
        if (container == null || bannerTask == null) {
            return;
        }
        // Only the view matching the flowBanner mode is made visible; the other mode's view keeps
        // its current visibility.
        if (flowBanner) {
            AdLog.logDebug("showBanner");
            bannerAdsFloatContainer.setVisibility(View.VISIBLE);
        } else {
            bannerAdsView.setVisibility(View.VISIBLE);
        }
        // A task without its own view is drawn from the native banner layout, filled with the
        // task's texts, icon and poster. Tasks that carry a custom view skip this and are only
        // bound below.
        if (bannerTask.customView == null) {
            // Clears the previous banner so repeated refreshes do not stack layouts inside the
            // container.
            container.removeAllViews();
            View view = getLayoutInflater().inflate(
                    R.layout.native_banner_ad, container
            );
            ImageView nativeImage = (ImageView) view.findViewById(R.id.iv_native_image);
            TextView nativeTitle = (TextView) view.findViewById(R.id.tv_native_ad_title);
            TextView nativeDesc = (TextView) view.findViewById(R.id.tv_native_ad_desc);
            TextView nativeCreative = (TextView) view.findViewById(R.id.btn_native_creative);
            // The button keeps the layout's default text when the task gives none.
            if (!StringUtils.isEmpty(bannerTask.buttonText)) {
                nativeCreative.setText(bannerTask.buttonText);
            }
            ImageView nativeLogo = (ImageView) view.findViewById(R.id.iv_native_logo);
            nativeLogo.setImageResource(bannerTask.adsIconRes());
            nativeTitle.setText(bannerTask.getTitle());
            nativeDesc.setText(bannerTask.getDesc());
            ImageLoader.displayImage(this,
                    bannerTask.getPosterUrl(), nativeImage);
            view.setClickable(true);
            // A click is passed to the manager together with the container the banner sits in.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bannerAdsManager.onAdClick(bannerTask, container);
                }
            });
        }

        // inflating into the container returns the container itself
        bannerAdsManager.bindAdView(bannerTask, container, container);
    }

    /**
     * Every URL reported here opens in a new instance of this activity rather than in the current
     * WebView.
     */
    @Override
    public void onUrlLoading(final String url) {
        startWebViewActivity(this, url);
    }

    /**
     * Returns when no load is pending. With a handler present, it drops the scheduled reload and
     * clears bannerLoading, so the next loadBannerAd can start again.
     */
    private void cancelAdTimeout() {
        if (!bannerLoading) {
            return;
        }
        if (handler != null && adTimeoutRunnable != null) {
            handler.removeCallbacks(adTimeoutRunnable);
            bannerLoading = false;
        }
    }

    @Override
    public void startNewActivity2(String url, boolean isFullscreen) {
        openWebViewWithOptions(this, url, "", isFullscreen);
    }

    /**
     * Events with an empty category or action are dropped.
     */
    @Override
    public void recordEvent(String category, String action) {
        if (StringUtils.isEmpty(category) || StringUtils.isEmpty(action)) {
            return;
        }
        EventLogger.sendEvent(this, category, action);
    }

    /**
     * Cancelling the video bonus dialog runs the page's auto-draw function.
     */
    private void showVideoAd(boolean useAutoDraw) {
        BonusDialogManager.getInstance().showVideoBonusDialog(this, useAutoDraw, new DialogUtil2.CancelCallback() {
            @Override
            public void onCancel() {
                triggerAutoLottery();
            }
        });
    }

    /**
     * Login is checked with code 227 before sharing; the share itself is posted to the UI thread
     * with share type 0.
     */
    @Override
    public void shareContent() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(this, 227)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppTaskLauncher.share(DorvivoWebViewActivity.this,
                        DorvivoShareImageUrlActivity.buildShareInfo(DorvivoWebViewActivity.this, 0));
            }
        });
    }

    /**
     * The QQ share methods use checkLoginOrPopup with 227, the WeChat ones checkLoginForTask with
     * 239, and each passes its own type from 1 to 4 to buildShareInfo.
     */
    @Override
    public void shareToQqFriend() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(this, 227)) {
            return;
        }
        EventLogger.logInvite(this, "QQ好友邀请");
        AppTaskLauncher.share(this, DorvivoShareImageUrlActivity.buildShareInfo(this, 3));
    }

    @Override
    public void shareByQrcode() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginForTask(this, 239)) {
            return;
        }
        EventLogger.logInvite(this, "扫一扫邀请");
        QrcodeActivity.start(this, "微信扫一扫邀请",
                DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getPhoneInviteShareLink());
    }

    @Override
    public void shareToQzone() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(this, 227)) {
            return;
        }
        EventLogger.logInvite(this, "QQ空间邀请");
        AppTaskLauncher.share(this, DorvivoShareImageUrlActivity.buildShareInfo(this, 4));
    }

    @Override
    public void shareToWxCircle() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginForTask(this, 239)) {
            return;
        }
        EventLogger.logInvite(this, "朋友圈邀请");
        AppTaskLauncher.share(this, DorvivoShareImageUrlActivity.buildShareInfo(this, 2));
    }

    @Override
    public void shareToWxFriend() {
        if (!DorvivoConfigSingleton.getInstance().checkLoginForTask(this, 239)) {
            return;
        }
        EventLogger.logInvite(this, "微信好友邀请");
        AppTaskLauncher.share(this, DorvivoShareImageUrlActivity.buildShareInfo(this, 1));
    }

    /**
     * onActivityResult has no branch for code 203, so a finished login started here causes no
     * reload.
     */
    @Override
    public void onLoginClick() {
        DorvivoConfigSingleton.getInstance().checkLoginForTask(this, 203);
    }

    @Override
    public void playInteractionAd2(String key) {
        showInterstitialAd(key);
    }

    /**
     * Logs the raw data before the checks. Nothing happens unless login passes with 227 and data
     * is non-empty. The JSON is parsed on the calling thread, and only the share runs on the UI
     * thread.
     */
    @Override
    public void startShare2(String data) {
        AdLog.logDebug(data);
        if (!DorvivoConfigSingleton.getInstance().checkLoginForTask(this, 227) || StringUtils.isEmpty(data)) {
            return;
        }
        final ShareInfo shareInfo = GsonFactory.getGson().fromJson(data, ShareInfo.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppTaskLauncher.share(DorvivoWebViewActivity.this,
                        shareInfo);
            }
        });
    }

    @Override
    public void playRewardVideoAd2() {
        playVideoAd(AdUnitIds.webRewardVideoId);
    }

    /**
     * flowBanner is set before loading so the new banner is drawn in the right container. The
     * manager kind chosen on first creation does not change.
     */
    @Override
    public void showBannerAd2(boolean isFlow) {
        flowBanner = isFlow;
        loadBannerAd();
    }

    @Override
    public void showVideoAds2() {
        playVideoAd(AdUnitIds.webVideoId);
    }

    /**
     * Four cases in order. A game URL without gid, opened from a normal page, goes to the
     * light-play screen. From a full-screen page, the two payment prefixes open in a new instance.
     * A screen parameter may force landscape. All other URLs fall through to the base class.
     */
    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        if (!isFullScreenPage()
                && url.startsWith(gameUrlPrefix) && !url.contains("gid")) {
            // Appends with an ampersand, so a target of gameUrlPrefix plus "?id=5" becomes
            // gameUrlPrefix plus "?id=5&sdw_ld=0&sdw_tl=0".
            DorvivoLightPlayWebViewActivity.startLightPlayWebView(this,
                    url + "&sdw_ld=0&sdw_tl=0", "", webViewInfo.getOrientation());
            return true;
        }
        //拦截支付宝
        if (isFullScreenPage() && url.startsWith(alipayUrl)) {
            startWebViewActivity(this, url);
            return true;
        }
        //拦截微信支付
        if (isFullScreenPage()
                && url.startsWith(tenpayUrl)) {
            try {
                openWebViewWithReferer(this, url, "http://www.shandw.com");
            } catch (Exception e1) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pay_center))
                        .setMessage(getString(R.string.pay_hint))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
            }
            return true;
        }
        // The substring test only gates the parse. A query value of screen=1 or screen=3 forces
        // landscape, any other value leaves orientation alone, and the URL still loads through the
        // base class.
        if (url.contains("screen")) {
            String lg = Uri.parse(url).getQueryParameter("screen");
            if ("1".equalsIgnoreCase(lg) || "3".equalsIgnoreCase(lg)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        return super.shouldOverrideUrlLoading2(view, url);
    }

    @Override
    public void playRewardVideoWithId(String rewardId) {
        playVideoAd(rewardId);
    }

    /**
     * extraId travels as the coins description and extraCoins as extraData. A non-empty extraCoins
     * makes onVideoVerify report success and stops onClose from sending its own code 0.
     */
    @Override
    public void playRewardVideoWithReward(String rewardId, int money, String extraId,
                                          String extraCoins) {
        loadAndPlayVideo(rewardId, videoAdsType, money, extraId, extraCoins);
    }

    /**
     * With no coins and no extraId, the reward video dialog opens directly with auto draw.
     * Otherwise the bonus dialog opens, and cancelling it does nothing when coins is 0 or less.
     */
    @Override
    public void showBonusDialog2(final int coins, final String extraId, final long probability, final int nativeBonus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (coins <= 0 && StringUtils.isEmpty(extraId)) {
                    showRewardVideoOf(DorvivoWebViewActivity.this, true);
                    return;
                }
                BonusDialogManager.getInstance().showBonusDialog(DorvivoWebViewActivity.this, new BonusDetailActivity.Builder()
                        .setCoins(coins)
                        .setExtraId(extraId)
                        .setProbability(probability)
                        .setNativeBonus(nativeBonus), new DialogUtil2.CancelCallback() {
                    @Override
                    public void onCancel() {
                        if (coins > 0) {
                            // nextInt(10) yields 0 to 9, and five of those values are even, so
                            // each follow-up is chosen with equal odds.
                            if (new Random().nextInt(10) % 2 == 0) {
                                showRewardVideoOf(DorvivoWebViewActivity.this, false);
                            } else {
                                triggerAutoLottery();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * earnedCoins is JSON for an IntervalBonus. An empty string or a null parse result shows no
     * detail.
     */
    @Override
    public void showRewardDetail(String type, String earnedCoins) {
        if (!StringUtils.isEmpty(earnedCoins)) {
            IntervalBonus intervalBonus = GsonFactory.getGson().fromJson(earnedCoins, IntervalBonus.class);
            if (intervalBonus != null) {
                BonusDetailActivity.showBonusDetail(this, type, intervalBonus.getMoney(), intervalBonus.getCoins(),
                        intervalBonus.getExtraId(), intervalBonus.getExtraCoins());
            }
        }
    }

    /**
     * Creates the video manager and its listener once. Each call stores its adsType and extraData,
     * and the listener reads the values of the latest call.
     * An empty rewardId falls back to the default web reward unit.
     */
    private void loadAndPlayVideo(final String rewardId, final int adsType, final int coins,
                                  final String coinsDescription, final String extraData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the manager check so that a reused listener sees this call's type
                // and data.
                currentVideoAdsType = adsType;
                currentVideoExtraData = extraData;
                if (videoAdsManager == null) {
                    videoAdsManager = AdConfigFactory.createDefaultVideoBonus(DorvivoWebViewActivity.this);
                    videoAdsManager.setAdListener(new AdEventListenerAdapter() {

                        @Override
                        public void onVideoVerify(AdConfig2 config, final boolean success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtils.isEmpty(currentVideoExtraData)
                                            || !success) {
                                        return;
                                    }
                                    AdLog.logDebug("onRewardVerify");
                                    webView.post(new Runnable() {
                                        public void run() {
                                            webView.loadUrl("javascript:" + buildRewardJsCall(
                                                    DorvivoWebViewActivity.this, "0",
                                                    ""));
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onClose(AdConfig2 config) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Primary-type videos close the banner, used by the "close ad"
                                    // dialog, and cancel the reload timer. Any other type records
                                    // a watched video and, when no extra data was passed, tells
                                    // the page the result with code 0.
                                    if (currentVideoAdsType == getPrimaryAdsType()) {
                                        showToast("观看成功");
                                        bannerAdsEnabled = false;
                                        if (bannerAdsFloatContainer != null) {
                                            bannerAdsFloatContainer.setVisibility(View.GONE);
                                        }
                                        if (bannerAdsView != null) {
                                            bannerAdsView.setVisibility(View.GONE);
                                            if (handler != null) {
                                                handler.removeCallbacks(adTimeoutRunnable);
                                            }
                                        }
                                        return;
                                    }
                                    webView.post(new Runnable() {
                                        public void run() {
                                            // Counted for every non-primary close, whether or not
                                            // the page is notified.
                                            DorvivoConfigSingleton.getInstance().getVideoManager().onVideoWatched();
                                            if (StringUtils.isEmpty(currentVideoExtraData)) {
                                                webView.loadUrl("javascript:" +
                                                        buildRewardJsCall(DorvivoWebViewActivity.this, "0", ""));
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onAllFailed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentVideoAdsType == getPrimaryAdsType()) {
                                        showToast("视频加载失败");
                                    } else {

                                        webView.post(new Runnable() {
                                            public void run() {
                                                webView.loadUrl("javascript:" + buildRewardJsCall(
                                                        DorvivoWebViewActivity.this, "-1",
                                                        "视频加载失败"));
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
                if (StringUtils.isEmpty(rewardId)) {
                    videoAdsManager.playVideo("网页视频", AdUnitIds.webRewardVideoId,
                            coins, coinsDescription,
                            extraData);
                } else {
                    videoAdsManager.playVideo("网页视频", rewardId,
                            coins, coinsDescription,
                            extraData);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            AccountUtils.syncAccount(this, new AccountUtils.AccountListener() {
                @Override
                public void onError(ErrorResult error) {
                    reloadWithCookies();
                }

                @Override
                public void onSuccess(DorvivoAccount account) {
                    reloadWithCookies();
                }
            });
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            showToast("分享成功");
        } else if (requestCode == 239 && resultCode == Activity.RESULT_OK) {
            EventLogger.logLogin(this,
                    DorvivoConfigSingleton.getInstance().buildLoginHint("登录成功", requestCode));
            AccountUtils.syncAccount(this, new AccountUtils.AccountListener() {
                @Override
                public void onError(ErrorResult error) {
                }

                @Override
                public void onSuccess(DorvivoAccount account) {
                }
            });
        }
    }

    /**
     * Opens the same close-ad dialog as the banner listener's onClose.
     */
    public void onBannerAdsCloseClick(View view) {
        showCloseAdDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, because Android applies a theme only to views
        // created after it is set.
        setTheme(DorvivoConfigSingleton.getInstance().getCommonHelper().getTheme().themeNoActionBar);
        super.onCreate(savedInstanceState);
        initLightGameAdsorb(this);
        // Orientation 1 forces landscape; refreshAdsIfNeeded skips banners for the same value.
        if (webViewInfo!=null&&webViewInfo.getOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        audioManager = (AudioManager)
                this.getSystemService(Context.AUDIO_SERVICE);
        bannerAdsView = findViewById(R.id.banner_ads_view);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.banner_ads_container);
        bannerAdsFloatContainer = (LinearLayout) findViewById(R.id.banner_ads_float_container);

        if (isXianwanChannel()) {
            setActionText("提现");
        }
        // Pages whose URL contains lucky_draw get a fixed background and start a banner load right
        // away.
        if (webView != null && webViewInfo != null && webViewInfo.getUrl().contains("lucky_draw")) {
            webView.setBackgroundColor(Color.parseColor("#FEDC70"));
            loadBannerAd();
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending reload and the floating-view click listener set in
        // initLightGameAdsorb.
        super.onDestroy();
        audioManager = null;
        if (handler != null) {
            handler.removeCallbacks(adTimeoutRunnable);
        }
        FloatingViewManager.getInstance().setOnFloatClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // Transient audio focus is requested while paused and given up again in onResume.
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        cancelAdTimeout();
    }

    @Override
    public void onResume() {
        // Runs after the bars are updated. A handled deep link finishes this screen once it
        // returns to the foreground.
        super.onResume();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        if (webView != null) {
            webView.onResume();
        }
        updateSystemBars();
        if (deeplinkHandled) {
            finish();
        }
        // Reloads only after at least one banner task has arrived and banners are still enabled; a
        // pending load makes loadBannerAd return early.
        if (bannerTask != null && bannerAdsEnabled) {
            loadBannerAd();
        }
    }

    @Override
    public void onStart() {
        // Schedules a reload 31 seconds out, but only after restartAdTimeout has created the
        // handler; onStop removes it again.
        super.onStart();
        if (handler != null && adTimeoutRunnable != null) {
            handler.postDelayed(adTimeoutRunnable, 31000);
        }
        FloatingViewManager.getInstance().attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null && adTimeoutRunnable != null) {
            handler.removeCallbacks(adTimeoutRunnable);
        }
        FloatingViewManager.getInstance().detach(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateSystemBars();
        }
    }

    @Override
    public void onDeepLinkHandled(WebView view, String url, boolean handled) {
        super.onDeepLinkHandled(view, url, handled);
        deeplinkHandled = handled;
    }

    /**
     * Untrusted URLs are neither given cookies nor reloaded.
     */
    public void reloadWithCookies() {
        if (!AppInstallUtils.isTrustedUrl(webViewInfo.getUrl())) {
            return;
        }
        setupCookies(this, webViewInfo.getUrl());
        webView.reload();
    }

    /**
     * Any one of the four tests is enough; for example, a URL ending in "?hideNaviBar=1" counts as
     * full screen even when the builder flag is false.
     */
    public boolean isFullScreenPage() {
        return webViewInfo.getUrl().startsWith(gameUrlPrefix)
                || webViewInfo.getUrl().contains("gid")
                || webViewInfo.isFullScreen()
                || webViewInfo.getUrl().contains("hideNaviBar=1");
    }

    /**
     * Called on resume and whenever the window regains focus, so the bars stay in the right state
     * after dialogs and system overlays.
     */
    public void updateSystemBars() {
        if (isFullScreenPage()) {
            setActionBarVisible(false);
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
            setStatusBarVisible(false);
            FloatingViewManager.getInstance().setFullScreen(true);
        } else {
            setActionBarVisible(true);
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
            // Only devices with a navigation bar get its color set, dark in night mode and white
            // otherwise.
            if (ImmersionBar.hasNavigationBar(this)) {
                if (ConfigSingleton.getInstance().isNightMode()) {
                    ImmersionBar.with(this).navigationBarColor(R.color.night_background).init();
                } else {
                    ImmersionBar.with(this).navigationBarColor(R.color.white).init();
                }
            }
            FloatingViewManager.getInstance().setFullScreen(false);
        }
    }

    /**
     * Calls the page function autoLotteryDraw on the UI thread; it does nothing without a WebView.
     */
    public void triggerAutoLottery() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:autoLotteryDraw()");
                }
            }
        });
    }

    /**
     * Guarded by bannerLoading. The manager and its listener are created once, and each call only
     * asks it to load again.
     */
    public void loadBannerAd() {
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;
        if (bannerAdsManager == null) {
            if (flowBanner) {
                bannerAdsManager = AdConfigFactory.createH5Banner(this);
            } else {
                bannerAdsManager = AdConfigFactory.createGameBanner(this);
            }
            bannerAdsManager.setAdListener(new AdEventListenerAdapter() {
                @Override
                public void onClose(AdConfig2 config) {
                    showCloseAdDialogFromAds(DorvivoWebViewActivity.this);
                }

                @Override
                public void onTaskListReady(AdConfig2 config, AppTaskList taskList) {
                    // An empty or missing list is ignored, which leaves bannerLoading set and no
                    // timer scheduled.
                    if (taskList == null
                            || taskList.getApps() == null
                            || taskList.getApps().isEmpty()) {
                        return;
                    }
                    // Only the first app in the list is shown, and the previous task's view is
                    // destroyed before it is replaced.
                    if (getBannerTask(DorvivoWebViewActivity.this) != null) {
                        getBannerTask(DorvivoWebViewActivity.this).destoryView();
                    }
                    setBannerTask(DorvivoWebViewActivity.this, taskList.getApps().get(0));
                    refreshBannerAdOf(DorvivoWebViewActivity.this);
                    resetAdTimeoutOf(DorvivoWebViewActivity.this);
                }

                @Override
                public void onAllFailed() {
                    // On failure the timer is rescheduled, and any earlier task is drawn again;
                    // showBannerAd3 returns if there is none.
                    resetAdTimeoutOf(DorvivoWebViewActivity.this);
                    refreshBannerAdOf(DorvivoWebViewActivity.this);
                }
            });

        }
        bannerAdsManager.loadAds();
    }

    /**
     * Clicking the floating view goes back in history, or finishes when there is none. The header
     * is inflated without a parent and added as extra window content at full width and
     * wrap-content height.
     */
    public void initLightGameAdsorb(final Activity context) {
        // 吸附
        FloatingViewManager.getInstance().create();
        FloatingViewManager.getInstance().getView();
        FloatingViewManager.getInstance().setOnFloatClickListener(new FloatingViewManager.OnFloatClickListener() {
            @Override
            public void onClick() {
                goBackOrFinish();
            }
        });
        View playTimeHeaderView = LayoutInflater.from(context).inflate(
                R.layout.light_game_adsorb, null);
        playTimeHeader = (RelativeLayout) playTimeHeaderView.findViewById(
                R.id.play_time_header);
        context.getWindow().addContentView(playTimeHeader,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Acts only on the channel matched by isXianwanChannel, opening withdrawal once the login
     * check with 221 passes.
     */
    public void onActionMenuClick(View view) {
        if (isXianwanChannel()) {
            EventLogger.logHomepageTab(this, "网页-佣金提现");
            if (DorvivoConfigSingleton.getInstance().checkLoginOrPopup(this, 221)) {
                CommissionActivity.startWithWithdraw(this);
            }
        }
    }

    /**
     * Accounts with a positive recharge amount get no banner. Landscape pages with orientation 1,
     * or a missing webViewInfo, are also skipped.
     */
    public void refreshAdsIfNeeded() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getRechargeMoney() > 0) {
            return;
        }
        if (bannerAdsEnabled) {
            if (webViewInfo == null || webViewInfo.getOrientation() == 1) {
                return;
            }
            loadBannerAd();
        }
    }

    public void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * Called when the close-ad dialog is closed; the empty body means closing has no further
     * effect here.
     */
    public void onBonusDismissed() {

    }
}
