// Stand-in for the GDT (com.qq.e) ad SDK: UnifiedBannerView, a banner that shows a plain "AD" view once loaded;
// it reports exposure when on screen and a click when tapped. No network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String codeId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            // Only an empty code id fails here, whereas GDT also reports no ad when none is
            // filled.
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(AdError.noCodeId());
                return;
            }
            removeAllViews();
            View ad = StandIn.adView(getContext(), "AD " + codeId);
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            addView(ad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            StandIn.whenShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
            listener.onADReceive();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
