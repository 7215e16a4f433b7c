// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTAdNative, the ad loader. No network: a slot with a
// code id loads its ads at once (answered on the main looper), a slot without one fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean failsWithoutCodeId(final AdSlot slot, final ErrorListener listener) {
        if (slot != null && !TextUtils.isEmpty(slot.codeId)) {
            return false;
        }
        StandIn.post(() -> listener.onError(ERROR_NO_CODE_ID, "no code id in the ad slot"));
        return true;
    }

    private static int count(AdSlot slot) {
        return Math.max(1, slot.adCount);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        // Load and cached callbacks come back to back in one main-thread turn, where the SDK
        // reports cached only after the video file has downloaded.
        StandIn.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        StandIn.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        StandIn.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Every requested ad is made at once with no network; the SDK may return fewer ads
            // than adCount, or none.
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * Banner and interstitial express loads just reuse the native express path here, so they yield
     * the same plain views as feed express ads.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        StandIn.post(() -> listener.onSplashAdLoad(new TTSplashAd(context, slot)));
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        StandIn.post(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTFeedAd(slot, i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        if (failsWithoutCodeId(slot, listener)) {
            return;
        }
        StandIn.post(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTFeedAd(slot, i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        default void onRewardVideoCached() {
        }

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        default void onFullScreenVideoCached() {
        }

        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        }
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
