// Stand-in for the GDT (com.qq.e) ad SDK: SplashAD, a splash ad that loads and shows itself in the given container.
// No network: with a code id its plain "AD" view goes in the container, reports its exposure once on screen and a
// click when tapped, and after its few seconds that it is dismissed; without one it reports no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final String codeId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String codeId, SplashADListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(AdError.noCodeId());
                return;
            }
            View view = StandIn.adView(activity, "AD " + codeId);
            view.setOnClickListener(v -> listener.onADClicked());
            StandIn.whenShown(view, () -> {
                listener.onADExposure();
                view.postDelayed(listener::onADDismissed, SHOW_MILLIS);
            });
            container.removeAllViews();
            container.addView(view);
        });
    }
}
