/*
 * Loads one template feed ad from the ad SDK and shows it inside a container that the caller
 * supplies. loadAd builds the ad slot and the loader once, then replaces the ads queue with each
 * loaded batch. showAd takes the first queued ad, attaches an inflated wrapper view to parentView,
 * wires a dislike dialog and an interaction listener, and calls render. The rendered view goes
 * into adContainer only when rendering succeeds, and that success also starts the next preload.
 * showAd stores parentView and the scene values, which a later loadAd(true) and the listeners
 * reuse; dismiss nulls the view fields, so the next showAd inflates the views again.
 */
package app.feed.ad;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config5.AdConfig2;
import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.device.DimenUtils;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description：Feed模板广告
 */
public class ExpressFeedAd {
    private String codeId;
    private String sceneName;
    private String sceneCode;
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Queue of loaded ads: each successful load replaces its contents, and showAd takes ads from
     * the front.
     */
    private List<TTNativeExpressAd> ads = new ArrayList<>();
    /**
     * Set by every showAd and nulled by dismiss; dismiss expects it to be non-null whenever adView
     * is.
     */
    private ViewGroup parentView;
    /**
     * Wrapper view inflated by initViews and reused across showAd calls until dismiss clears it.
     */
    private View adView;
    /**
     * Child of adView that receives the SDK-rendered ad view in onRenderSuccess.
     */
    private FrameLayout adContainer;

    public ExpressFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void dismiss() {
        // adView marks whether views exist, so calling dismiss before any show, or twice, does
        // nothing.
        if (adView != null) {
            LogHelper.debug("gamesdk_ttExpressFeedAd", "dismissAd");
            adView.setVisibility(View.GONE);
            parentView.setVisibility(View.GONE);
            parentView.removeView(adView);
            adContainer.removeAllViews();
            adContainer = null;
            parentView = null;
            adView = null;
        }
    }

    /**
     * 加载广告，isShow为true时加载完成后展示
     */
    public void loadAd(boolean isShow) {
        LogHelper.debug("gamesdk_ttExpressFeedAd", "loadAd mCodeId:" + codeId);
        // The slot is built on the first load and reused by every later load, so the accepted size
        // is fixed at that moment.
        if (adSlot == null) {
            //获取屏幕宽度
            float expressViewWidth = DimenUtils.getScreenWidthDp(AppInfo2.getContext()) * 0.82f - 5;
            if (expressViewWidth <= 0) {
                expressViewWidth = 290;
            }
            float expressViewHeight = 235;

            //有配置时使用配置的宽高
            if (AdConfig2.getGameQuitExpressFeedConfig() != null) {
                expressViewWidth = AdConfig2.getGameQuitExpressFeedConfig().getWidth();
                expressViewHeight = AdConfig2.getGameQuitExpressFeedConfig().getHeight();
            }

            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(600, 150)
                    .build();
        }
        // If creating the loader throws, adNative stays null and this load is skipped; the next
        // loadAd tries to create it again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_ttExpressFeedAd", "context", e);
                ErrorReporter.report("createAdNative-游戏退出模板信息流", 0, e.getMessage());
            }

            if (adNative == null) {
                return;
            }
        }

        // The load is asynchronous. onError only reports event type 21 and an error, and leaves
        // the queue unchanged.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.debug("gamesdk_ttExpressFeedAd", "loadAd onError code: " + code + " message: " + message);
                reportEvent((byte) 21);
                ErrorReporter.report("onError-游戏退出模板信息流", code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves any ads already queued in place.
                if (!list.isEmpty()) {
                    for (TTNativeExpressAd ttExpressAd : list) {
                        LogHelper.debug("gamesdk_ttExpressFeedAd", "loadAd onNativeAdLoad imageMode: " + ttExpressAd.getImageMode() + " type:" + ttExpressAd.getInteractionType());
                    }
                    // The queue is cleared before adding, so it holds only the newest batch.
                    ads.clear();
                    ads.addAll(list);
                    // Shows with the parentView and scene values stored by the most recent showAd
                    // call.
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
        // These are stored before the empty check, so a later loadAd(true) or a listener can use
        // them.
        this.parentView = parentView;
        this.sceneName = sceneName;
        this.sceneCode = sceneCode;
        // With nothing queued, the container is hidden and a background load starts with isShow
        // false, so the new ad appears only on a later showAd.
        if (ads.isEmpty()) {
            LogHelper.info("gamesdk_ttExpressFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            parentView.setVisibility(View.GONE);
            preload();
            return false;
        }

        // The views are inflated only when none exist, which is the first show or the first show
        // after dismiss.
        if (adView == null) {
            initViews();
        }

        try {
            final TTNativeExpressAd ad = ads.get(0);
            // The ad is removed at once, so each ad is shown at most once, even if a later step
            // throws.
            ads.remove(0);
            adView.setVisibility(View.VISIBLE);
            // Removing before adding lets a repeat show into the same parent go through, since
            // addView rejects a child that already has a parent.
            parentView.removeView(adView);
            parentView.addView(adView);
            parentView.setVisibility(View.VISIBLE);
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // A dislike dialog is attached only when the ad supplies at least one filter word.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                final DislikeDialog dislikeDialog = new DislikeDialog(parentView.getContext(), dislikeInfo.getFilterWords());
                dislikeDialog.setListener(new DislikeDialog.DislikeListener() {
                    @Override
                    public void onFilterSelected(FilterWord filterWord) {
                        // Any pick clears and hides the whole container. parentView is checked
                        // because dismiss may already have nulled it.
                        if (ExpressFeedAd.this.parentView != null) {
                            ExpressFeedAd.this.parentView.removeAllViews();
                            ExpressFeedAd.this.parentView.setVisibility(View.GONE);
                        }
                    }
                });

                ad.setDislikeDialog(dislikeDialog);
            }

            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogHelper.debug("gamesdk_ttExpressFeedAd", "onAdClicked and mCodeId: " + codeId);
                    // Clicks report event type 2 and a record through AdConfigUtil under the
                    // sceneCode stored by showAd.
                    reportEvent((byte) 2);
                    AdConfigUtil.reportAd(ExpressFeedAd.this.sceneCode, 14, 2);
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogHelper.debug("gamesdk_ttExpressFeedAd", "onAdShow and mCodeId: " + codeId);
                    reportEvent((byte) 1);
                    AdConfigUtil.reportAd(ExpressFeedAd.this.sceneCode, 14, 1);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    LogHelper.debug("gamesdk_ttExpressFeedAd", "onRenderSuccess and mCodeId: " + codeId);
                    // After dismiss, adContainer is null, so a late render result is dropped and
                    // no preload starts. Otherwise the rendered view replaces any earlier one, and
                    // the queue is refilled for the next show.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                        preload();
                    }
                }
            });
            // Rendering is asynchronous, so showAd returns true before the render result is known.
            ad.render();

            LogHelper.debug("gamesdk_ttExpressFeedAd", "showAd and type: " + ad.getInteractionType() + " mCodeId: " + codeId);
            return true;
        } catch (Exception e) {
            Log.e("gamesdk_ttExpressFeedAd", "context", e);
            parentView.setVisibility(View.GONE);
            LogHelper.error("gamesdk_ttExpressFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
            return false;
        }
    }

    public void preload() {
        loadAd(false);
    }

    private void initViews() {
        adView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        View bottomLine = adView.findViewById(R.id.cmgame_sdk_ad_bottom_line);
        bottomLine.setVisibility(View.GONE);
        adContainer = adView.findViewById(R.id.cmgame_sdk_ad_container);
    }

    /**
     * Uses the current sceneName, which is null until the first showAd.
     */
    private void reportEvent(byte eventType) {
        EventReporter eventReporter = new EventReporter();
        eventReporter.reportFull("", codeId, "", eventType, "游戏退出模板信息流", sceneName, "模板信息流", "穿山甲");
    }

}
