/*
 * Wraps a loaded unified interstitial as an AdResult. It has no view of its own, so binding does
 * nothing and showing asks the SDK object to display itself. Releasing runs the base release
 * first, then destroys that SDK object.
 */
package app.ad.gdt.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.ad.source.AdSource;
import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import ad.result.AdResult;

public class GdtInterstitialAd extends AdResult<UnifiedInterstitialAD> {

    public GdtInterstitialAd(@NonNull UnifiedInterstitialAD adTarget, @NonNull AdInfo2 config, @NonNull AdSource adSource) {
        super(adTarget, config, adSource);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (adTarget != null) {
            adTarget.destroy();
        }
    }

    @Nullable
    @Override
    public View getView() {
        // Null means there is no view to place; the SDK object shows itself, and the loader
        // matches events through loadedAd, not by view.
        return null;
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdConfig2 config, @Nullable AdEventListener internalListener) {
    }

    @Override
    public void onShow(Activity activity) {
        if (adTarget != null) {
            adTarget.show();
        }
    }
}
