/*
 * Shows native banner ads from the ad SDK inside a container that the caller supplies, drawing
 * each ad from a queue of preloaded ads. loadBannerAd builds or reuses the ad slot, creates the
 * SDK loader once, and appends the results to adList when they arrive asynchronously. showBanner
 * inflates the layout the first time and then calls renderAd. renderAd takes the head of the
 * queue, binds its image, logo and texts, registers click and impression callbacks, and requests
 * the next ad so one is ready for the next show. setContainer and loadBannerAd must run before
 * showBanner can show anything. release drops the views, the queue and the loader.
 */
package app.ad2;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.AppInfo2;
import app.device.AdConfigUtil;
import app.device.DimenUtils;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import app.image.ImageLoader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAd {
    public NativeBannerAd() {
    }

    private ViewGroup container;
    private View bannerView;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private ImageView logoView;
    /**
     * FIFO queue of loaded ads. The SDK callback appends to it and renderAd takes from the front.
     */
    private List<TTNativeAd> adList = new ArrayList<>();
    private String codeId;
    private AdSlot adSlot;
    private String adTitle;
    private String sourceTag;
    private String sourceName;
    /**
     * Reset for each rendered ad, so the show callback reports only one impression per render even
     * if the SDK fires it more than once.
     */
    private boolean adShown = false;
    private TTAdNative adNative;
    /**
     * Pixel widths are computed when the object is constructed, which needs AppInfo2's context to
     * be available at that point. Large-image ads use 142dp and all others use 121dp.
     */
    private int largeImageWidth = DimenUtils.dp2px(AppInfo2.getContext(), 142);
    private int imageWidth = DimenUtils.dp2px(AppInfo2.getContext(),121);

    /**
     * Sends an ad event with fixed placement labels. The action codes used in this file are 1 for
     * show, 2 for click and 21 for load error.
     */
    private void reportAction(byte actionType) {
        new EventReporter().reportFull(sourceTag,codeId,
                adTitle,actionType,
                "原生banner",
                sourceTag,
                "原生banner",
                "穿山甲");
    }

    /**
     * Sizes the image and keeps the logo 15dp inside the image's right edge. For a 121dp image the
     * logo's left margin is 106dp, converted to pixels.
     */
    private void setLayoutWidth(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        imageView.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        params.leftMargin = width - DimenUtils.dp2px(logoView.getContext(), 15);
        logoView.setLayoutParams(params);
    }

    /**
     * Returns true only when an ad has been bound and registered. Every path then calls loadAd, so
     * an empty queue, a failed render or a successful render all trigger a new request.
     */
    private boolean renderAd() {
        if (adList.isEmpty()) {
            loadAd();
            return false;
        }
        try {
            adShown = false;

            // Removed before its fields are read, so an ad that throws below is dropped from the
            // queue and each queued ad is rendered only once.
            TTNativeAd nativeAd = adList.remove(0);
            if (nativeAd.getImageMode() != TTAdConstant.IMAGE_MODE_LARGE_IMG) {
                setLayoutWidth(imageWidth);
            } else {
                setLayoutWidth(largeImageWidth);
            }
            // An ad with an empty image list throws here and falls into the catch block. The ad
            // has already been removed from the queue, so it is discarded.
            ImageLoader.load(AppInfo2.getContext(), nativeAd.getImageList().get(0).getImageUrl(), imageView);
            logoView.setImageBitmap(nativeAd.getAdLogo());
            adTitle = nativeAd.getTitle();
            titleView.setText(adTitle);
            descView.setText(nativeAd.getDescription());

            List<View> clickViews = new ArrayList<>();
            clickViews.add(bannerView);
            // Clearing the container first means repeated shows do not stack banners. Because the
            // same bannerView is reused, adding it while it is still a child of the container
            // would fail.
            container.removeAllViews();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner is always 320dp wide, whatever the size of the container.
            params.width = DimenUtils.dp2px(container.getContext(),320);
            container.addView(bannerView, params);
            // The banner view is registered as both the click target and the creative-click
            // target, so a tap anywhere on it counts as a click.
            nativeAd.registerViewForInteraction(container,
                    clickViews, clickViews, new TTNativeAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            LogHelper.debug("gamesdk_ttBannerAd", "NativeBanner  onAdClicked");
                            reportAction((byte) 2);
                            AdConfigUtil.reportAd(getSourceName(NativeBannerAd.this), 3,2);
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            LogHelper.debug("gamesdk_ttBannerAd", "NativeBanner  onAdCreativeClick");
                            reportAction((byte) 2);
                            AdConfigUtil.reportAd(getSourceName(NativeBannerAd.this), 3,2);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // The first show callback for this render reports an impression; any
                            // later ones are only logged.
                            if (!isAdShown(NativeBannerAd.this)) {
                                setAdShown(NativeBannerAd.this,true);
                                LogHelper.debug("gamesdk_ttBannerAd","NativeBanner onAdShow");
                                reportAction((byte) 1);
                                AdConfigUtil.reportAd(getSourceName(NativeBannerAd.this), 3,1);
                            } else {
                                LogHelper.debug("gamesdk_ttBannerAd","NativeBanner onAdShow and not report");
                            }
                        }
                    });
            loadAd();
            return true;
        } catch (Exception ex) {
            Log.e("TAG","context",ex);
            loadAd();
            return false;
        }
    }

    private void inflateView() {
        bannerView = LayoutInflater.from(container.getContext()).inflate(R.layout.cmgame_sdk_native_banner_layout, null,false);
        imageView = bannerView.findViewById(R.id.cmgame_sdk_image);
        titleView = bannerView.findViewById(R.id.cmgame_sdk_desc_tx);
        descView = bannerView.findViewById(R.id.cmgame_sdk_desc_tx2);

        logoView = bannerView.findViewById(R.id.cmgame_sdk_ad_logo);
    }

    private void loadAd() {
        loadBannerAd(codeId,sourceTag,sourceName);
    }

    /**
     * These static accessors give the anonymous SDK listeners access to private state.
     */
    static List getAdList(NativeBannerAd bannerAd) {
        return bannerAd.adList;
    }

    static void reportAdAction(NativeBannerAd bannerAd,byte actionType) {
        bannerAd.reportAction(actionType);
    }

    static boolean setAdShown(NativeBannerAd bannerAd,boolean value) {
        bannerAd.adShown = value;
        return value;
    }

    static boolean isAdShown(NativeBannerAd bannerAd) {
        return bannerAd.adShown;
    }

    static String getSourceName(NativeBannerAd bannerAd) {
        return bannerAd.sourceName;
    }

    public void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void loadBannerAd(String codeId,String sourceTag,String sourceName) {

        // An empty code id stops the request before any state changes, so the previous code id,
        // tag and name stay in place.
        if (TextUtils.isEmpty(codeId)) {
            LogHelper.debug("gamesdk_ttBannerAd", "loadBannerAd codeId is empty");
            return;
        }

        LogHelper.debug("gamesdk_ttBannerAd", "loadBannerAd ADId:" + codeId);

        // The slot is rebuilt only when the code id changes. Because adSlot is checked for null
        // first, this.codeId is never read before it has been set. Each request asks for one
        // banner at an image size of 228x150.
        if (adSlot == null || !this.codeId.equals(codeId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(228, 150)
                    .setNativeAdType(AdSlot.TYPE_BANNER)
                    .setAdCount(1)
                    .build();
        }

        this.codeId = codeId;
        this.sourceTag = sourceTag;
        this.sourceName = sourceName;

        // The loader is created on the first request. If creating it throws, the error is reported
        // and this request is abandoned; the next call tries again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception ex) {
                Log.e("TAG","context",ex);
                ErrorReporter.report("createAdNative-原生banner",0,ex.getMessage());
            }
        }
        if (adNative == null) {
            return;
        }


        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogHelper.debug("gamesdk_ttBannerAd","loadBannerAd ADId onError code: " +errorCode +" message: "+errorMsg);
                reportAdAction(NativeBannerAd.this,(byte) 21);
                ErrorReporter.report("onError-原生banner",errorCode,errorMsg);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // An empty result leaves the queue unchanged, so the next render finds nothing and
                // requests again.
                if (ads.isEmpty()) {
                    return;
                }

                for (TTNativeAd ad: ads) {
                    LogHelper.debug("gamesdk_ttBannerAd","loadBannerAd onNativeAdLoad:" + ad.getTitle() + "," + ad.getImageMode());
                }
                getAdList(NativeBannerAd.this).addAll(ads);
            }
        });

    }

    /**
     * Returns false without a container; otherwise returns renderAd's result. Both the banner and
     * the container are made visible even when no ad can be rendered.
     */
    public boolean showBanner() {
        if (container == null) {
            return false;
        }

        if (bannerView == null) {
            inflateView();
        }
        bannerView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        return renderAd();
    }

    /**
     * After this, showBanner returns false until setContainer is called again, and loadBannerAd
     * will create a new loader.
     */
    public void release() {
        container = null;
        bannerView = null;
        descView = null;
        titleView = null;
        adList.clear();
        adNative = null;
    }

}
