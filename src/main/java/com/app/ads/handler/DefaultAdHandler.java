/*
 * Each load makes a fresh TTAdNative and one AdSlot builder, and the ad type picks the route.
 * Reward videos play at once and report their verify result. Splash ads go into the container.
 * Interstitials render and show themselves once rendered. Other express ads are bound to the
 * listener and handed to deliver. The static methods let a caller who received such an ad as a
 * task recognise it and attach a listener when it shows it.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.listener.AdEventListener;
import app.net.result.ErrorResult;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lordarex.apptask.data.AppTask;

import java.util.Collections;
import java.util.List;

/** The default source (穿山甲, Pangle): reward videos, interstitials, splash and express ads. */
public class DefaultAdHandler extends AdHandler {

    public DefaultAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        super(activity, config, listener, container);
    }

    @Override
    public void load() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot builder is shared by every route; code id, deep link support and ad count are
        // set for all of them.
        AdSlot.Builder slot = new AdSlot.Builder().setCodeId(config.getAdsId())
                .setSupportDeepLink(true).setAdCount(config.getAdsCount());
        // Reward videos also carry the reward name, amount, user id and extra, which go into the
        // request.
        if (isRewardVideo()) {
            adNative.loadRewardVideoAd(slot.setRewardName(config.getRewardName())
                    .setRewardAmount(config.getRewardAmount()).setUserID(config.getUid())
                    .setMediaExtra(config.getRewardExtra()).build(), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(code, message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    playVideo(ad);
                }
            });
            return;
        }
        // Checked after the reward branch; both branches return, so only one load runs per call.
        if (isSplash()) {
            adNative.loadSplashAd(slot.build(), new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(code, message);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    showSplash(ad);
                }
            });
            return;
        }
        // The accepted size is added only for express and interstitial loads, and it comes
        // straight from the config's width and height.
        slot.setExpressViewAcceptedSize(config.getWidth(), config.getHeight());
        // One listener serves both interstitial and feed loads; isInterstitial is asked again on
        // load to tell them apart.
        TTAdNative.NativeExpressAdListener loaded = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    fail(0, "no ad");
                } else if (isInterstitial()) {
                    showInterstitial(ads.get(0));
                } else {
                    // For a feed ad, the first one is bound to this handler's listener before it
                    // is delivered, so its events fire even when the caller shows it later.
                    final TTNativeExpressAd ad = ads.get(0);
                    bind(activity, ad, config, listener);
                    // The ad itself is the origin, which lets isCustomViewAd recognise the task,
                    // and ad::render is what deliver runs when the view goes up.
                    deliver(ad.getExpressAdView(), ad, ad::render);
                }
            }
        };
        // Interstitials and feed ads use different load calls on the same slot and listener.
        if (isInterstitial()) {
            adNative.loadInteractionExpressAd(slot.build(), loaded);
        } else {
            adNative.loadNativeExpressAd(slot.build(), loaded);
        }
    }

    /**
     * The interaction listener is set before showRewardVideoAd is called, so the show, click and
     * close of this play reach it.
     */
    private void playVideo(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onExpose(config);
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onClick(config);
            }

            @Override
            public void onAdClose() {
                listener.onClose(config);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                fail(0, "video error");
            }

            // Only the verify flag is passed on; the amount, name and codes from the network are
            // not used.
            @Override
            public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
                listener.onVideoVerify(config, verify);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showRewardVideoAd(activity);
    }

    /**
     * Shown, clicked and time-over map to expose, click and close; time-over is the only close
     * this route reports.
     */
    private void showSplash(TTSplashAd ad) {
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onClick(config);
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onExpose(config);
            }

            @Override
            public void onAdTimeOver() {
                listener.onClose(config);
            }
        });
        // The splash view replaces whatever the container held, so a splash config needs a
        // container.
        container.removeAllViews();
        container.addView(ad.getSplashView());
    }

    /**
     * Rendering comes first, and showInteractionExpressAd runs only on render success; a render
     * failure becomes a config error instead.
     */
    private void showInterstitial(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                listener.onClose(config);
            }

            @Override
            public void onAdClicked(View view, int type) {
                listener.onClick(config);
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onExpose(config);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                fail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ad.showInteractionExpressAd(activity);
            }
        });
        ad.render();
    }

    /** Shown, clicked and render failures go to the listener; a dislike closes the ad. */
    private static void bind(Activity activity, TTNativeExpressAd ad, final AdConfig2 c, final AdEventListener l) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                l.onClick(c);
            }

            @Override
            public void onAdShow(View view, int type) {
                l.onExpose(c);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                l.onConfigError(c, new ErrorResult(code, msg));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        // Any dislike choice closes the ad for the listener; cancelling the dislike dialog reports
        // nothing.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                l.onClose(c);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    public static boolean isCustomViewAd(AppTask task) {
        return task.origin instanceof TTNativeExpressAd;
    }

    /** Reports the shown task's events to the given listener (its view renders as it is shown). */
    public static void exposeCustomViewAd(Activity activity, AppTask task, AdEventListener l) {
        // The config is rebuilt with toConfig, so the events carry the task's position, source,
        // type, id and gid.
        bind(activity, (TTNativeExpressAd) task.origin, toConfig(task), l);
    }

    public static boolean isNativeAd(AppTask task) {
        return task.origin instanceof TTNativeAd;
    }

    /**
     * Registers the ad on the container with the creative as both the clickable and the creative
     * view; both click callbacks report one click.
     */
    public static void exposeNativeAd(final AppTask task, ViewGroup container, View creative, View icon,
                                      final AdEventListener l) {
        final AdConfig2 c = toConfig(task);
        List<View> views = Collections.singletonList(creative);
        ((TTNativeAd) task.origin).registerViewForInteraction(container, views, views,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        l.onClick(c);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        l.onClick(c);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        l.onExpose(c);
                    }
                });
    }
}
