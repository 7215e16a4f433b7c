/*
 * Shows TT native ads inside a supplied container laid out as an interstitial. setAdConfig stores
 * the position and report ids and starts a request. Loaded ads are queued in nativeAds, and
 * loadNextAd binds the head of the queue into the container's views and registers it for clicks,
 * then sets hasAd. tryShow makes the container visible only when an ad is bound. Closing or
 * dismissing hides the container and advances to the next queued ad, or requests more when the
 * queue is empty. Failed requests are retried up to three times before the failure is reported.
 */
package app.ad.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.device.DeviceInfo2;
import app.device.DimenUtils;
import app.image.loader.ImageLoader;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAd {
    private ViewGroup container;
    private ImageView adImageView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private Button downloadButton;
    private Button detailButton;
    private ImageView logoView;
    /**
     * True while an ad is bound to the views and ready to show; loadNextAd sets it and a failed or
     * empty load clears it.
     */
    private boolean hasAd = false;
    private String gameName;
    private String posId;
    private String reportId;
    //广告优先级
    private List<String> adPriorities = new ArrayList<>();

    // 请求广告失败次数,tt错误后只尝试加载3次
    private int mErrorCount = 0;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTAdNative.NativeAdListener adListener;
    //是否已经上报过
    private boolean reported = false;
    /**
     * Queue of loaded ads waiting to be bound; loadNextAd takes from the front.
     */
    private List<TTNativeAd> nativeAds = new ArrayList<>();

    public NativeInterstitialAd(ViewGroup adContainer) {
        this.container = adContainer;
        // gameName is still null here, since only setAdConfig assigns it.
        LogHelper.debug("gamesdk_InterAD", "mGameName - " + gameName);
        initAdPriority();
        initViews();
    }

    /**
     * 初始化广告优先级，默认只有TT广告
     */
    private void initAdPriority() {
        // The guard keeps the default entry from being added twice.
        if (!adPriorities.isEmpty())
            return;
        adPriorities.add("key_ad_tt");
        LogHelper.debug("gamesdk_InterAD", "initAdPriority default ad\uff1akey_ad_tt");
    }

    private void updateLayout() {
        // The image height is 0.527 of the screen width: on a 1080 px wide screen that is (int)
        // 569.16 = 569 px. The logo is placed 30 dp above the bottom edge of the image.
        int adHeight = (int) (DeviceInfo2.getScreenWidth(AppInfo2.getContext()) * 0.527);

        // The cast requires the image and logo views to sit inside a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
        lp.height = adHeight;
        adImageView.setLayoutParams(lp);

        int top = adHeight - DimenUtils.dpToPx(AppInfo2.getContext(), 30.0F);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        lp2.topMargin = top;
        logoView.setLayoutParams(lp2);
    }

    /**
     * 初始化广告布局
     */
    private void initViews() {
        adImageView = (ImageView) container.findViewById(R.id.cmgame_sdk_image_view_ad);
        iconView = (ImageView) container.findViewById(R.id.cmgame_sdk_icon_ad);
        titleView = (TextView) container.findViewById(R.id.cmgame_sdk_ad_title);
        descView = (TextView) container.findViewById(R.id.cmgame_sdk_text_ad);
        downloadButton = (Button) container.findViewById(R.id.cmgame_sdk_button_ad_download);
        detailButton = (Button) container.findViewById(R.id.cmgame_sdk_button_ad_detail);
        logoView = (ImageView) container.findViewById(R.id.cmgame_sdk_old_interaction_ad_logo);

        RelativeLayout closeButton = (RelativeLayout) container.findViewById(R.id.cmgame_sdk_close_button_area);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the container and binding the next ad right away means the following
                // tryShow shows new content.
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                    loadNextAd();
                }
            }
        });
        updateLayout();
    }

    /**
     * 是否有广告优先级
     */
    private boolean hasAdPriority() {
        // initAdPriority adds an entry in the constructor and nothing here removes one, so this is
        // true for any constructed instance.
        return adPriorities != null && !adPriorities.isEmpty();
    }

    // 清空缓存的广告并重新请求
    private void clearAds() {
        nativeAds.clear();
        // A null slot makes requestAd rebuild both the native loader and the slot from the new
        // posId.
        adSlot = null;
        requestAd();
    }

    /**
     * 加载下一个广告
     */
    private void loadNextAd() {
        // With an empty queue, hasAd is cleared and a new request goes out, reusing the existing
        // slot and listener when all three parts are present. Otherwise it binds the head ad and
        // removes it. For example, after two ads load, the first is bound and the second waits for
        // the next close.
        try {
            if (nativeAds == null || nativeAds.size() <= 0) {
                hasAd = false;
                if (adNative != null && adSlot != null && adListener != null) {
                    adNative.loadNativeAd(adSlot, adListener);
                    mErrorCount = 0;
                } else {
                    requestAd();
                }

            } else {
                hasAd = true;
                TTNativeAd ad = nativeAds.get(0);
                bindAdView(ad);
                bindAd(ad);
                nativeAds.remove(ad);
                mErrorCount = 0;
            }
        } catch (Exception e) {
            Log.e("gamesdk_InterAD", "context", e);
        }
    }

    /**
     * 上报事件
     *
     * @param type
     */
    private void reportEvent(byte type) {
        logReport(type, "");
    }

    /**
     * 上报事件
     *
     * @param type
     */
    private void logReport(byte type, String name) {
        // The name argument carries the ad title for show and click events; plain events pass an
        // empty string.
        EventReporter eventReporter = new EventReporter();
        // 上报名，上报类型，广告类型名称
        eventReporter.reportFull(gameName, posId, name, type, "\u6e38\u620f\u5185\u63d2\u5c4f", gameName, "\u63d2\u5c4f", "\u7a7f\u5c71\u7532");
    }

    // 绑定广告的可点击区域，并上报展示和点击
    private void bindAd(final TTNativeAd ad) {
        // Cleared for each newly bound ad, so onAdShow reports that ad once.
        reported = false;
        // The same list is passed as both the clickable and the creative views, so a tap on any of
        // them counts as an ad click.
        List<View> list = new ArrayList<>();
        list.add(adImageView);
        list.add(downloadButton);
        list.add(detailButton);
        list.add(iconView);
        list.add(titleView);
        list.add(descView);
        ad.registerViewForInteraction(container, list, list, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogHelper.debug("gamesdk_InterAD", "onAdClicked");
                String name = ad != null ? ad.getTitle() : "";
                reportWithTitle(NativeInterstitialAd.this, (byte) 2, name);
                AdConfigUtil.reportAd(reportId, 5, 2);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogHelper.debug("gamesdk_InterAD", "onAdCreativeClick");
                String name = ad != null ? ad.getTitle() : "";
                reportWithTitle(NativeInterstitialAd.this, (byte) 2, name);
                AdConfigUtil.reportAd(reportId, 5, 2);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                String name = ad != null ? ad.getTitle() : "";
                if (!reported) {
                    reported = true;
                    LogHelper.debug("gamesdk_InterAD", "onAdShow mTTPosId: " + posId);
                    reportWithTitle(NativeInterstitialAd.this, (byte) 1, name);
                    AdConfigUtil.reportAd(reportId, 5, 1);
                } else {
                    LogHelper.debug("gamesdk_InterAD", "onAdShow and not report");
                }
            }
        });
    }

    /**
     * 请求原生插屏广告
     */
    private void requestAd() {
        // requestAd dereferences posId, so it can only run after setAdConfig has supplied one; an
        // empty posId sends no request.
        if (posId.isEmpty()) {
            return;
        }
        // The native loader is recreated whenever the slot is missing, even if one already exists;
        // a creation failure leaves adNative null and no request is made below.
        if (adNative == null || adSlot == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_InterAD", "context", e);
                ErrorReporter.report("createAdNative-\u6e38\u620f\u5185\u63d2\u5c4f", 0, e.getMessage());
            }

            adSlot = (new AdSlot.Builder()).setCodeId(posId).setSupportDeepLink(true).setNativeAdType(2).
                    setImageAcceptedSize(720, 380).setRewardName("\u91d1\u5e01").setRewardAmount(3)
                    .setAdCount(1).setUserID("user123").build();
            LogHelper.debug("gamesdk_InterAD", "initAd mTTPosId: " + posId);
        }

        // A new listener is made on every call and stored in adListener, which loadNextAd and the
        // retry in onError reuse.
        adListener = new TTAdNative.NativeAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                LogHelper.debug("gamesdk_InterAD", "loadH5Interaction onError - code: " + code + " message: " + message);
                // A retry reuses the stored slot and listener. mErrorCount goes 0 to 3 over three
                // retries; the fourth consecutive error resets it, clears hasAd and reports the
                // failure.
                if (mErrorCount < 3) {
                    mErrorCount++;
                    if (adNative != null) {
                        adNative.loadNativeAd(adSlot, adListener);
                    }
                } else {
                    mErrorCount = 0;
                    hasAd = false;
                    sendReportEvent(NativeInterstitialAd.this, (byte) 21);
                    ErrorReporter.report("onError-\u6e38\u620f\u5185\u63d2\u5c4f", code, message);
                }
            }

            //广告拉取成功回调
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // New ads are added to the queue and the head is bound at once, which replaces
                    // whatever the views showed before.
                    nativeAds.addAll(ads);
                    for (TTNativeAd ad : nativeAds) {
                        LogHelper.debug("gamesdk_InterAD", "loadH5Interaction onNativeAdLoad mTTPosId: " + posId + " size: " + ad.getTitle());
                    }
                    loadNextAd();
                } else {
                    hasAd = false;
                }
            }
        };
        if (adNative != null) {
            adNative.loadNativeAd(adSlot, adListener);
        }

        // Reset after each fresh request, so retries count only failures of this request.
        mErrorCount = 0;
    }

    private void bindAdView(TTNativeAd ad) {
        if (ad == null) {
            return;
        }
        try {
            LogHelper.debug("gamesdk_InterAD", "bindTouTiaoAd mTTPosId: " + posId);
            // Each image is loaded only when its URL is present; text and logo are always set from
            // the ad.
            if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())) {
                ImageLoader.loadImage(AppInfo2.getContext(), ad.getIcon().getImageUrl(), iconView);
            }

            if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                TTImage image = ad.getImageList().get(0);
                if (!TextUtils.isEmpty(image.getImageUrl())) {
                    ImageLoader.loadImage(AppInfo2.getContext(), image.getImageUrl(), adImageView);
                }
            }

            descView.setText(ad.getDescription());
            titleView.setText(ad.getTitle());
            logoView.setImageBitmap(ad.getAdLogo());
            // 4 为下载类广告
            if (ad.getInteractionType() == 4) {
                // Exactly one of the two action buttons is visible, depending on the interaction
                // type.
                downloadButton.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("gamesdk_InterAD", "context", e);
        }
    }

    /**
     * Returns whether the ad was visible. Only a visible ad is hidden and replaced by the next
     * one, so calling this when nothing is shown changes nothing.
     */
    public boolean dismissAd() {
        if (container == null) {
            return false;
        }
        boolean showing = container.getVisibility() == View.VISIBLE;
        if (showing) {
            container.setVisibility(View.INVISIBLE);
            loadNextAd();
        }
        return showing;
    }

    /**
     * Never sends a request; it only shows an ad that is already bound.
     */
    public boolean tryShow(Activity activity) {
        if (hasAdPriority()) {
            return showAdView(activity);
        }
        return false;
    }

    /**
     * 展示广告
     *
     * @param activity
     * @return true代表有缓存，false本地无缓存
     */
    private boolean showAdView(Activity activity) {
        // With no ad the container is set to GONE rather than INVISIBLE and a type-4 miss is
        // reported; a later load does not make it visible.
        container.setVisibility(hasAd ? View.VISIBLE : View.GONE);
        if (!hasAd) {
            reportEvent((byte) 4);
        }
        return hasAd;
    }

    // 释放资源
    public void release() {
        // Views and queued ads are kept. A later loadNextAd on an empty queue finds these fields
        // null and falls back to requestAd, which rebuilds them.
        adSlot = null;
        adNative = null;
        adListener = null;
    }

    /**
     * Must come before the first request, because requestAd needs posId. It also empties the
     * queue, so ads loaded for a previous position are discarded.
     */
    public void setAdConfig(String posId, String gameName, final String reportId) {
        this.posId = posId;
        this.gameName = gameName;
        this.reportId = reportId;
        clearAds();
    }

    /**
     * Static accessors like this one take the instance as a parameter and give callbacks access to
     * private state and methods.
     */
    public static void reportWithTitle(NativeInterstitialAd that, byte type, String name) {
        that.logReport(type, name);
    }

    public static ViewGroup getContainer(NativeInterstitialAd that) {
        return that.container;
    }

    public static TTAdNative getAdNative(NativeInterstitialAd that) {
        return that.adNative;
    }

    public static AdSlot getAdSlot(NativeInterstitialAd that) {
        return that.adSlot;
    }

    public static TTAdNative.NativeAdListener getAdListener(NativeInterstitialAd that) {
        return that.adListener;
    }

    public static String getPosId(NativeInterstitialAd that) {
        return that.posId;
    }

    public static String getReportId(NativeInterstitialAd that) {
        return that.reportId;
    }

    public static void triggerLoad(NativeInterstitialAd that) {
        that.loadNextAd();
    }

    public static int getErrorCount(NativeInterstitialAd that) {
        return that.mErrorCount;
    }

    public static boolean isReported(NativeInterstitialAd that) {
        return that.reported;
    }

    public static void sendReportEvent(NativeInterstitialAd that, byte type) {
        that.reportEvent(type);
    }

    public static List getNativeAds(NativeInterstitialAd that) {
        return that.nativeAds;
    }

    public static boolean setReported(NativeInterstitialAd that, boolean bl) {
        return that.reported = bl;
    }

    public static boolean setHasAd(NativeInterstitialAd that, boolean bl) {
        return that.hasAd = bl;
    }

    public static int setErrorCount(NativeInterstitialAd that, int i) {
        return that.mErrorCount = i;
    }

    /**
     * Returns the value before incrementing: a count of 2 returns 2 and leaves 3.
     */
    public static int incrementErrorCount(NativeInterstitialAd that) {
        return that.mErrorCount++;
    }
}
