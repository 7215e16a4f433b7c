// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTSplashAd, a splash ad that TTAdNative.loadSplashAd loads
// (the splash click-eye code holds one too). Its view is a plain "AD" view: on screen it reports a show, tapped a
// click, and after its few seconds that its time is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long SHOW_MILLIS = 5000;
    private static final int INTERACTION_TYPE = 3;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        view = StandIn.adView(context, "AD " + slot.codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        StandIn.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
                // Time over always comes 5 s after the show, and this stub offers no skip.
                view.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdTimeOver();
    }
}
