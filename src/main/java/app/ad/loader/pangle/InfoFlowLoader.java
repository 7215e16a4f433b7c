/*
 * Loads Pangle feed ads that are not template based. doLoad builds an AdSlot and hands it, with
 * feedListener, to a TTAdNative from createTtAdNative. The listener wraps each returned TTFeedAd
 * as a FeedAd and passes the list to listenerProxy. A null or empty result goes to handleEmpty
 * instead. The slot width follows the config's position when that is positive.
 */
package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;
import app.ad.source.AdSource;
import cmgame.ad.template.FeedAd;

public class InfoFlowLoader extends BaseTtAdLoader {

    public InfoFlowLoader(@NonNull Activity activity,
                          @NonNull AdInfo2 adInfo,
                          AdSource source,
                          @Nullable AdLoadListener callback, @Nullable AdConfig2 adConfig) {
        super(activity, adInfo, source, callback, adConfig);
    }

    @VisibleForTesting
    public AdSlot createAdSlot() {
        // Width defaults to 330 and is replaced only when config exists and getPosition is above
        // zero; e.g. position 0 or -1 keeps 330, while position 360 gives an accepted size of 360
        // by 0.
        int expressViewWidth = 330;
        if (null != config && config.getPosition() > 0) {
            expressViewWidth = config.getPosition();
        }
        return new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(getLoadAdCount())
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .setRewardName("金币")
                .setRewardAmount(3)
                .build();
    }

    @Override
    public void doLoad() {
        AdSlot adSlot = createAdSlot();
        createTtAdNative().loadFeedAd(adSlot, feedListener);
    }

    /**
     * SDK errors go to listenerProxy with the tag "onError"; with no callback the error is only
     * logged.
     */
    private TTAdNative.FeedAdListener feedListener = new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int i, String s) {
            logError("TTFeedAdLoader  onError - code: " + i + " message: " + s);
            if(null != listenerProxy) {
                listenerProxy.onAdLoadFailed("onError", i, s);
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            // A null or empty list is not reported as a success; handleEmpty takes it and no
            // wrappers are built.
            if (null == list || list.isEmpty()) {
                handleEmpty();
                return;
            }
            List<AdResult<?>> feedAdList = new ArrayList<>();
            // Wrappers keep the SDK's order, and each carries this loader's adInfo and source.
            for (TTFeedAd ttFeedAd : list) {
                feedAdList.add(new FeedAd(ttFeedAd, adInfo, source));
            }
            if(null != listenerProxy) {
                listenerProxy.onAdLoaded(feedAdList);
            }
        }

    };
}
