// Stand-in for the GDT (com.qq.e) ad SDK: NativeExpressADView, one express ad: render() fills it with a plain
// "AD" view; it reports exposure when on screen, a click when tapped, and closed on a long press.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final String codeId;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, String codeId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            View ad = StandIn.adView(getContext(), "AD " + codeId);
            ad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked(this);
                }
            });
            ad.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onADClosed(this);
                }
                return true;
            });
            int width = size.getWidth() > 0 ? size.getWidth() : LayoutParams.MATCH_PARENT;
            int height = size.getHeight() > 0 ? size.getHeight() : LayoutParams.WRAP_CONTENT;
            addView(ad, width, height);
            listener.onRenderSuccess(this);
            StandIn.whenShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure(this);
                }
            });
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
