/*
 * Loads one unified interstitial ad through the SDK and relays its callbacks. doLoad builds the
 * UnifiedInterstitialAD with the app id from GdtAdLoader and adId, then starts the load.
 * onADReceive wraps the ad in a GdtInterstitialAd, keeps it in loadedAd and passes a one-element
 * list to listenerProxy. Exposure, click and close callbacks go to that kept result's internal
 * listener, and failures go to onAdLoadFailed. destroy releases the SDK object before the base
 * cleanup.
 */
package app.ad.gdt.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ad.gdt.view.GdtInterstitialAd;
import app.ad.source.AdSource;
import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;

public class GdtInterstitialLoader extends GdtAdLoader {
    /**
     * Created in doLoad and released in destroy; null until the first load.
     */
    private UnifiedInterstitialAD interstitialAd;
    /**
     * The result handed to the proxy; event callbacks route through it and do nothing while it is
     * null.
     */
    private AdResult<?> loadedAd;

    public GdtInterstitialLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo, AdSource source, @Nullable AdLoadListener listener,
                          @Nullable AdConfig2 config) {
        super(activity, adInfo, source, listener, config);
    }

    @Override
    public void destroy() {
        // destroy may run before doLoad, while no SDK object exists yet.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.destroy();
    }

    @Override
    public void doLoad() {
        interstitialAd = new UnifiedInterstitialAD(activity, getAppId(), adId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADReceive");
                // With no listenerProxy no result is wrapped, so loadedAd stays null and later
                // events are dropped.
                if (listenerProxy != null) {
                    List<AdResult<?>> list = new ArrayList<AdResult<?>>();
                    // Assigning inside add keeps the very object the proxy receives, so later
                    // exposure, click and close events reach that result's internal listener.
                    list.add(loadedAd = new GdtInterstitialAd(interstitialAd, adInfo, source));
                    listenerProxy.onAdLoaded(list);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError adError) {
                // The error code is formatted with %d; the DefaultLocale suppression covers this
                // String.format.
                logError(String.format("GdtInteractionLoader onNoAD, eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                if (listenerProxy != null) {
                    listenerProxy.onAdLoadFailed("onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (loadedAd != null) {
                    // An exposure is reported to the result as a video start.
                    loadedAd.getInternalListener().onVideoStart();
                }
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClicked");
                if(loadedAd != null){
                    loadedAd.getInternalListener().onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClosed");
                if(loadedAd != null){
                    loadedAd.getInternalListener().onAdClosed();
                }
            }

            public void onRenderSuccess() {
                Log.i("gamesdk_AdLoader", "onRenderSuccess");
            }

            public void onRenderFail() {
                Log.i("gamesdk_AdLoader", "onRenderFail");
            }
        });

        // The listener is fixed at construction, so the load starts only once every callback above
        // is in place.
        interstitialAd.loadAD();
    }
}
