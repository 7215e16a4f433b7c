/*
 * Loads Pangle template (native express) feed ads. doLoad builds an AdSlot and passes it, with
 * templateListener, to loadNativeExpressAd on a TTAdNative from createTtAdNative. Successful
 * results are wrapped one to one as ExpressBannerAd and forwarded to listenerProxy. A null or
 * empty list goes to handleEmpty, and SDK errors are logged and reported through onAdLoadFailed.
 */
package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;
import app.ad.source.AdSource;
import cmgame.ad.template.ExpressBannerAd;

public class TemplateInfoFlowLoader extends BaseTtAdLoader {

    public TemplateInfoFlowLoader(@NonNull Activity activity,
                                  @NonNull AdInfo2 adInfo,
                                  AdSource source,
                                  @Nullable AdLoadListener callback, @Nullable AdConfig2 adConfig) {
        super(activity, adInfo, source, callback, adConfig);
    }

    @VisibleForTesting
    public AdSlot createAdSlot() {
        // Same width rule as InfoFlowLoader: 330 unless config is set with a position above zero;
        // e.g. position 300 yields an accepted express size of 300 by 0.
        int expressViewWidth = 330;
        if (null != config && config.getPosition() > 0) {
            expressViewWidth = config.getPosition();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(getLoadAdCount())
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 330)
                .build();
        return adSlot;
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = createAdSlot();
        // Each load gets a new TTAdNative but reuses the same templateListener field, so every
        // load from this loader reports through the same listenerProxy.
        createTtAdNative().loadNativeExpressAd(adSlot, templateListener);
    }

    /**
     * On failure only the SDK code and message are passed on; listenerProxy may be null, so each
     * call is guarded.
     */
    private TTAdNative.NativeExpressAdListener templateListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            logError("TTExpressFeedAdLoader  onError - code: " + i + " message: " + s);
            if(null != listenerProxy) {
                listenerProxy.onAdLoadFailed("onError", i, s);
            }
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (null == list || list.isEmpty()) {
                handleEmpty();
                return;
            }
            // One wrapper per SDK ad, in the SDK's order, each carrying this loader's adInfo and
            // source.
            List<AdResult<?>> expressList = new ArrayList<>(list.size());
            for (TTNativeExpressAd ttNativeExpressAd : list) {
                expressList.add(new ExpressBannerAd(ttNativeExpressAd, adInfo, source));
            }
            if(null != listenerProxy) {
                listenerProxy.onAdLoaded(expressList);
            }
        }
    };
}
