/*
 * load creates one GDT ad object per call, chosen by the config's type. Reward videos and
 * interstitials are held in fields and shown from their own load callback. Splash ads fetch and
 * show directly in the container. Every other type loads express views through ExpressListener,
 * which delivers the first one. In every route, the SDK's exposure, click, close and error
 * callbacks become the listener's expose, click, close and config error.
 */
package com.app.ads.handler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.listener.AdEventListener;

import com.lordarex.apptask.data.AppTask;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/** The 广点通 (GDT) source: reward videos, interstitials, splash and express ads. */
public class GdtAdHandler extends AdHandler {
    /**
     * Kept in fields because the anonymous listeners call showAD and show on them once loaded;
     * each is assigned before its loadAD runs.
     */
    private RewardVideoAD rewardVideoAD;
    private UnifiedInterstitialAD interstitialAD;

    public GdtAdHandler(Activity activity, AdConfig2 config, AdEventListener listener, ViewGroup container) {
        super(activity, config, listener, container);
    }

    @Override
    public void load() {
        if (isRewardVideo()) {
            rewardVideoAD = new RewardVideoAD(activity, config.getAdsId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    // Shown as soon as it loads; caching and the show callback report nothing, and
                    // exposure is counted from onADExpose.
                    rewardVideoAD.showAD();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onADExpose() {
                    listener.onExpose(config);
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    // Any reward callback counts as a verified reward; the map's contents are not
                    // read.
                    listener.onVideoVerify(config, true);
                }

                @Override
                public void onADClick() {
                    listener.onClick(config);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                    listener.onClose(config);
                }

                @Override
                public void onError(AdError error) {
                    fail(error.getErrorCode(), error.getErrorMsg());
                }
            });
            rewardVideoAD.loadAD();
        } else if (isInterstitial()) {
            interstitialAD = new UnifiedInterstitialAD(activity, config.getAdsId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Same pattern as the reward video: the ad is shown from its receive callback.
                    interstitialAD.show();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError error) {
                    fail(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    listener.onExpose(config);
                }

                @Override
                public void onADClicked() {
                    listener.onClick(config);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    listener.onClose(config);
                }
            });
            interstitialAD.loadAD();
        } else if (isSplash()) {
            // Splash, like the express route, also needs the config's app id; it fetches and shows
            // straight into the container.
            new SplashAD(activity, config.getAppId(), config.getAdsId(), new SplashADListener() {
                @Override
                public void onNoAD(AdError error) {
                    fail(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onADExposure() {
                    listener.onExpose(config);
                }

                @Override
                public void onADClicked() {
                    listener.onClick(config);
                }

                @Override
                public void onADDismissed() {
                    listener.onClose(config);
                }
            }).fetchAndShowIn(container);
        } else {
            // A width or height of 0 or less falls back to full width or automatic height, so a
            // config without sizes still gets an express ad.
            ADSize size = new ADSize(config.getWidth() > 0 ? config.getWidth() : ADSize.FULL_WIDTH,
                    config.getHeight() > 0 ? config.getHeight() : ADSize.AUTO_HEIGHT);
            // adsCount views may be requested, but onADLoaded uses only the first.
            new NativeExpressAD(activity, size, config.getAppId(), config.getAdsId(), new ExpressListener())
                    .loadAD(config.getAdsCount());
        }
    }

    /**
     * An inner class, so its callbacks reach this handler's config, listener, fail and deliver.
     */
    private class ExpressListener implements NativeExpressAD.NativeExpressADListener {
        @Override
        public void onNoAD(AdError error) {
            fail(error.getErrorCode(), error.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> views) {
            if (views == null || views.isEmpty()) {
                fail(0, "no ad");
                return;
            }
            NativeExpressADView view = views.get(0);
            // The view is both the ad view and the origin, which is how isGdtAd recognises the
            // task; render runs when deliver mounts the view or when it is first shown.
            deliver(view, view, view::render);
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            // The render failure carries no code, so it is reported as 0.
            fail(0, "render failed");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            listener.onExpose(config);
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            listener.onClick(config);
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            // The closed view is taken off its parent before the close is reported, whichever
            // container it sits in.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onClose(config);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView view) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView view) {
        }
    }

    /**
     * True only for tasks delivered by the express route, whose origin is the view.
     */
    public static boolean isGdtAd(AppTask task) {
        return task.origin instanceof NativeExpressADView;
    }

    /** Shows the task's express view in the container; its events go to the listener of its load. */
    public static void exposeAd(Activity activity, AppTask task, ViewGroup container, View creative,
                                ViewGroup media, View icon, AdEventListener l) {
        // Clears the container first so the express view is its only child, then renders it there.
        NativeExpressADView view = (NativeExpressADView) task.origin;
        container.removeAllViews();
        container.addView(view);
        view.render();
    }
}
