// Stand-in for the GDT (com.qq.e) ad SDK: UnifiedInterstitialAD. No network: an ad with a code id loads at once,
// one without fails; show() runs the listener's sequence (opened, exposed, closed) on the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String codeId;
    private UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String appId, String codeId,
                                 UnifiedInterstitialADListener listener) {
        // The appId is dropped.
        this(activity, codeId, listener);
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(AdError.noCodeId());
                return;
            }
            loaded = true;
            listener.onADReceive();
            // Video cached is reported even though nothing is cached.
            listener.onVideoCached();
        });
    }

    public void show() {
        if (!loaded) {
            throw new IllegalStateException("no loaded ad to show");
        }
        loaded = false;
        final UnifiedInterstitialADListener l = listener;
        StandIn.post(() -> {
            l.onADOpened();
            l.onADExposure();
            l.onADClosed();
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
