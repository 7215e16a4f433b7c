/*
 * Wraps one native express ad view as an AdResult. Binding asks the view to render, and showing
 * adds it to the container from config. getView returns that same view, so
 * GdtNativeExpressLoader.findAd can match SDK callbacks to this result.
 */
package app.ad.gdt.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.NativeExpressADView;

import app.ad.source.AdSource;
import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import ad.result.AdResult;

public class GdtNativeExpressAd extends AdResult<NativeExpressADView> {

    public GdtNativeExpressAd(@NonNull NativeExpressADView adTarget, @NonNull AdInfo2 config, @NonNull AdSource adSource) {
        super(adTarget, config, adSource);
    }

    @Nullable
    @Override
    public View getView() {
        return adTarget;
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdConfig2 config, @Nullable AdEventListener internalListener) {
        // The render outcome reaches only the loader's onRenderSuccess and onRenderFail, which
        // just log it.
        adTarget.render();
    }

    @Override
    public void onShow(Activity activity) {
        View view = getView();
        // Only a view with no parent is added, so a second onShow does not add it again; a missing
        // config or container skips the add.
        if (view != null && view.getParent() == null && config != null && config.getContainer() != null) {
            config.getContainer().addView(view);
        }
    }
}
