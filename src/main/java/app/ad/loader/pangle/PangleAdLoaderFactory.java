package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.game.sdk.ad.config.AdConfig;
import app.game.sdk.ad.config.AdInfo;
import app.game.sdk.ad.factory.AdLoaderFactory;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;

/**
 * Maps an AdInfo placement string to a loader for this source.
 */
public class PangleAdLoaderFactory extends AdLoaderFactory {

    @Override
    public AdLoader create(@NonNull Activity activity, @NonNull AdInfo adInfo, @Nullable AdSource source, @Nullable AdLoadListener listener, @Nullable AdConfig adConfig) {
        String placement = adInfo.getPlacement();
        // Placements must match these literals exactly; a null placement makes the switch throw
        // NullPointerException.
        switch (placement) {
            case "信息流":
                return new InfoFlowLoader(activity, adInfo, source, listener, adConfig);
            case "模板信息流":
                return new TemplateInfoFlowLoader(activity, adInfo, source, listener, adConfig);
            case "模板插屏":
                return new TemplateInteractionLoader(activity, adInfo, source, listener, adConfig);
        }
        // Any unknown placement returns null, and callers must handle that.
        return null;
    }
}
