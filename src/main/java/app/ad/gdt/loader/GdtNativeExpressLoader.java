/*
 * Loads a batch of native express ad views and maps SDK callbacks back to the results built from
 * them. doLoad creates a NativeExpressAD with full width and automatic height, sets muted video
 * playback and asks for getLoadAdCount() ads. onADLoaded wraps each returned view in a
 * GdtNativeExpressAd, keeps the list in loadedAds and hands it to listenerProxy. A null or empty
 * list calls loadNext instead. Per-view exposure, click and close callbacks find the matching
 * result by view identity through findAd and forward to its internal listener.
 */
package app.ad.gdt.loader;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ad.gdt.view.GdtNativeExpressAd;
import app.ad.source.AdSource;
import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;

public class GdtNativeExpressLoader extends GdtAdLoader {
    /**
     * Replaced on every successful load, so findAd searches only the latest batch and views from
     * an earlier batch no longer resolve.
     */
    private List<AdResult<?>> loadedAds;

    public GdtNativeExpressLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo, AdSource source, @Nullable AdLoadListener listener,
                           @Nullable AdConfig2 config) {
        super(activity, adInfo, source, listener, config);
    }

    @Override
    public void doLoad() {
        // The size constants ask for full width and automatic height. The listener passed here
        // receives every load and event callback for this request.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH,
                ADSize.AUTO_HEIGHT), getAppId(), adId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLoaded");

                // A null or empty batch calls loadNext rather than onAdLoadFailed, so the proxy
                // hears no failure from this branch.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }

                // Each SDK view becomes one result, in the SDK's order; three views give a
                // three-entry list.
                loadedAds = new ArrayList<AdResult<?>>();
                for (NativeExpressADView adView : adList) {
                    loadedAds.add(new GdtNativeExpressAd(adView, adInfo, source));
                }

                // The list is stored before the proxy check, so findAd still resolves events even
                // when there is no proxy.
                if (listenerProxy != null) {
                    listenerProxy.onAdLoaded(loadedAds);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADExposure");
                // An exposure becomes onVideoStart on the matching result; a view outside the
                // current batch is ignored.
                AdResult<?> ad = findAd(adView);
                if (ad != null) {
                    ad.getInternalListener().onVideoStart();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClicked");
                AdResult<?> ad = findAd(adView);
                if (ad != null) {
                    ad.getInternalListener().onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClosed");
                AdResult<?> ad = findAd(adView);
                if (ad != null) {
                    ad.getInternalListener().onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                logError(String.format("GdtInteractionLoader onNoAD, eCode = %s, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
                if (listenerProxy != null) {
                    listenerProxy.onAdLoadFailed("onNoAD", error.getErrorCode(), error.getErrorMsg());
                }
            }
        });

        // The options are set before loadAD; the autoplay policy value is passed as given and
        // playback starts muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        // The batch size comes from getLoadAdCount in the base loader.
        nativeExpressAD.loadAD(getLoadAdCount());
    }

    @Nullable
    private AdResult<?> findAd(NativeExpressADView nativeExpressADView) {
        // Callbacks can arrive before any load has succeeded, while loadedAds is still null.
        if (loadedAds == null || loadedAds.isEmpty()) {
            return null;
        }

        for (AdResult<?> ad : loadedAds) {
            // Reference equality works because GdtNativeExpressAd.getView returns the exact view
            // it wraps, the same object the SDK passes to the callback.
            if (ad.getView() == nativeExpressADView) {
                return ad;
            }
        }

        return null;
    }
}
