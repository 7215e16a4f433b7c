/*
 * Loads and shows one self-rendered feed ad: the ad's image, title, description and logo go into
 * app-owned views instead of a view rendered by the SDK. loadAd builds the slot and loader once
 * and queues the loaded ads. showAd takes the first ad, fills the views built by initViews,
 * attaches the wrapper to parentView, registers it for interaction, and then preloads the next ad.
 * showAd stores parentView and the scene values for later loads and callbacks, and dismiss nulls
 * every view field, so the next show inflates the views again.
 */
package app.feed.ad;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.AppInfo2;
import app.image.ImageLoader;
import app.log.LogHelper;
import app.device.AdConfigUtil;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：Feed自渲染广告
 */
public class NativeFeedAd {
    private String codeId;
    private String sceneName;
    private String sceneCode;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Queue of loaded ads: each successful load replaces its contents, and showAd takes ads from
     * the front.
     */
    private List<TTFeedAd> ads = new ArrayList<>();
    private ViewGroup parentView;
    private View adView;
    /**
     * Layout registered with the SDK as the ad's container in showAd.
     */
    private ViewGroup contentLayout;
    /**
     * Image, logo, title and description views belong to the inner ad layout and are refilled on
     * every show.
     */
    private ImageView imageView;
    private ImageView logoView;
    private TextView titleView;
    private TextView descView;
    /**
     * Holds the inner ad layout, which initViews adds once.
     */
    private FrameLayout adContainer;

    public NativeFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void dismiss() {
        // Does nothing before the first show or after an earlier dismiss.
        if (adView != null) {
            LogHelper.debug("gamesdk_ttFeedAd", "dismissAd");
            adView.setVisibility(View.GONE);
            parentView.setVisibility(View.GONE);
            parentView.removeView(adView);
            // Emptying the container detaches the inner ad layout, and every view reference is
            // then dropped, so the next showAd rebuilds them all.
            adContainer.removeAllViews();
            contentLayout = null;
            adContainer = null;
            imageView = null;
            logoView = null;
            titleView = null;
            descView = null;
            parentView = null;
            adView = null;
        }
    }

    /**
     * 加载广告，isShow为true时加载完成后展示
     */
    public void loadAd(boolean isShow) {
        LogHelper.debug("gamesdk_ttFeedAd", "loadAd mCodeId:" + codeId);
        // The slot is built once, so its reward name, reward amount and user ID are fixed for
        // every later load.
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)//广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setAdCount(1)
                    .setUserID("user123")//用户id
                    .build();
        }

        // If creating the loader throws, adNative stays null and this load is skipped; the next
        // loadAd tries again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_ttFeedAd", "loadAd: ", e);
                ErrorReporter.report("createAdNative-游戏退出信息流", 0, e.getMessage());
            }

            if (adNative == null) {
                return;
            }
        }
        // The load is asynchronous. An error only reports event type 21 and an error record.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.debug("gamesdk_ttFeedAd", "loadAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                ErrorReporter.report("onError-游戏退出信息流", code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result keeps the ads already queued. Otherwise the queue is replaced,
                // and with isShow it shows using the values from the last showAd.
                if (!list.isEmpty()) {
                    for (TTNativeAd ttNativeAd : list) {
                        LogHelper.debug("gamesdk_ttFeedAd", "loadAd onNativeAdLoad imageMode: " + ttNativeAd.getImageMode() + " title:" + ttNativeAd.getTitle() + " desc: " + ttNativeAd.getDescription());
                    }
                    ads.clear();
                    ads.addAll(list);
                    if (isShow) {
                        showAd(parentView, sceneName, sceneCode);
                    }
                }
            }
        });
    }

    /**
     * 展示广告
     */
    public boolean showAd(ViewGroup parentView, String sceneName, String sceneCode) {
        // These are stored before the empty check, so a later loadAd(true) and the callbacks can
        // use them.
        this.parentView = parentView;
        this.sceneName = sceneName;
        this.sceneCode = sceneCode;

        // With nothing queued, the container is hidden and a background load starts; the new ad
        // appears only on a later showAd.
        if (ads.isEmpty()) {
            LogHelper.info("gamesdk_ttFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            parentView.setVisibility(View.GONE);
            preload();
            return false;
        }

        if (adView == null) {
            initViews();
        }

        try {

            final TTNativeAd ad = ads.get(0);

            if (null == ad) {
                return false;
            }

            // The ad is taken off the queue before the views are bound, so each ad is shown at
            // most once.
            ads.remove(0);

            // Only the first image is used. When its URL is empty, imageView keeps whatever it
            // showed before.
            if (ad.getImageList() != null && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                ImageLoader.load(AppInfo2.getContext(), ad.getImageList().get(0).getImageUrl(), imageView);
            }

            descView.setText(ad.getDescription());
            titleView.setText(ad.getTitle());
            logoView.setImageBitmap(ad.getAdLogo());

            // The same one-item list is passed as both the click views and the creative views.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(imageView);

            adView.setVisibility(View.VISIBLE);
            // Removing before adding lets a repeat show into the same parent go through, since
            // addView rejects a child that already has a parent.
            parentView.removeView(adView);
            parentView.addView(adView);
            parentView.setVisibility(View.VISIBLE);
            ad.registerViewForInteraction(contentLayout, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttFeedAd", "onAdClicked and mCodeId: " + codeId);
                    // Both click callbacks report the same event type 2 and the same AdConfigUtil
                    // record.
                    reportEvent((byte) 2);
                    AdConfigUtil.reportAd(NativeFeedAd.this.sceneCode, 13, 2);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttFeedAd", "onAdCreativeClick and mCodeId: " + codeId);
                    reportEvent((byte) 2);
                    AdConfigUtil.reportAd(NativeFeedAd.this.sceneCode, 13, 2);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttFeedAd", "onAdShow and mCodeId: " + codeId);
                    reportEvent((byte) 1);
                    AdConfigUtil.reportAd(NativeFeedAd.this.sceneCode, 13, 1);
                }
            });
            LogHelper.debug("gamesdk_ttFeedAd", "showAd and type: " + ad.getInteractionType() + " title: " + ad.getTitle() + " desc: " + ad.getDescription() + " url: " + (ad.getImageList() != null ? ad.getImageList().get(0).getImageUrl() : null));

            // The next ad is preloaded as soon as this one is bound, without waiting for any
            // callback.
            preload();
            return true;
        } catch (Exception e) {
            // Any exception hides the container and returns false; an ad already taken from the
            // queue stays removed.
            parentView.setVisibility(View.GONE);
            LogHelper.error("gamesdk_ttFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
            return false;
        }
    }


    public void preload() {
        loadAd(false);
    }


    private void initViews() {
        // Inflates the wrapper, then inflates the inner ad layout separately and adds it to
        // adContainer; both use parentView's context, so parentView must be set first.
        adView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        View bottomLine = adView.findViewById(R.id.cmgame_sdk_ad_bottom_line);
        bottomLine.setVisibility(View.GONE);
        contentLayout = adView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = adView.findViewById(R.id.cmgame_sdk_ad_container);
        View adLayout = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null, false);
        imageView = adLayout.findViewById(R.id.cmgame_sdk_flow_ad_image);
        logoView = adLayout.findViewById(R.id.cmgame_sdk_ad_logo);
        titleView = adLayout.findViewById(R.id.cmgame_sdk_ad_title);
        descView = adLayout.findViewById(R.id.cmgame_sdk_ad_desc);
        adContainer.addView(adLayout);
    }

    /**
     * Uses the current sceneName, which is null until the first showAd.
     */
    private void reportEvent(byte eventType) {
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportFull("", codeId, "", eventType, "游戏退出信息流", sceneName, "信息流", "穿山甲");
    }

}
