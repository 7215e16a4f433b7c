/*
 * Loads one Pangle interaction express ad. createAdSlot takes its size from the static express
 * interaction config in app.config5.AdConfig2, not from the per-loader config. doLoad passes that
 * slot to loadInteractionExpressAd. Results are logged by count, wrapped as InteractionExpressAd
 * and forwarded to listenerProxy. Empty lists go to handleEmpty and errors go to onAdLoadFailed.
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
import cmgame.ad.template.InteractionExpressAd;
import app.log.LogHelper;

public class TemplateInteractionLoader extends BaseTtAdLoader {

    public TemplateInteractionLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo,
                                     @Nullable AdSource source, @Nullable AdLoadListener listener,
                                     @Nullable AdConfig2 adConfig) {
        super(activity, adInfo, source, listener, adConfig);
    }
    @VisibleForTesting
    public AdSlot createAdSlot() {
        // Defaults are 320 wide by 0 high; when getExpressInteractionConfig returns non-null, both
        // are replaced by its width and height. For example, a config of 300 by 450 gives an
        // accepted size of 300 by 450.
        float expressWidth = 320f;
        float expressHeight = 0f;
        // The name is fully qualified because the imported ad.config.AdConfig2 has the same simple
        // name.
        if (null != app.config5.AdConfig2.getExpressInteractionConfig()) {
            expressHeight = app.config5.AdConfig2.getExpressInteractionConfig().getHeight();
            expressWidth = app.config5.AdConfig2.getExpressInteractionConfig().getWidth();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        return adSlot;
    }
    @Override
    public void doLoad() {
        AdSlot adSlot = createAdSlot();
        createTtAdNative().loadInteractionExpressAd(adSlot, interactionListener);
    }

    private TTAdNative.NativeExpressAdListener interactionListener = new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int i, String s) {
            logError("TTInteractionLoader  onError - code: " + i + " message: " + s);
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
            // Logged before wrapping, so the count reflects what the SDK returned even when
            // listenerProxy is null.
            LogHelper.debug("gamesdk_AdLoader", "TTInteractionLoader load success express : " + list.size());
            List<AdResult<?>> expressList = new ArrayList<>();
            for (TTNativeExpressAd ttNativeExpressAd : list) {
                expressList.add(new InteractionExpressAd(ttNativeExpressAd, adInfo, source));
            }
            if(null != listenerProxy) {
                listenerProxy.onAdLoaded(expressList);
            }
        }
    };
}
