// Stand-in for the GDT (com.qq.e) ad SDK: NativeExpressAD, the loader of express ad views. No network: with a
// code id it loads the asked number of views at once, without one it fails.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String codeId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String codeId,
                           NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * The option is ignored.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(final int count) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onNoAD(AdError.noCodeId());
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            // GDT may answer with fewer views than asked, or none, but this stub never does.
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, size, codeId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
