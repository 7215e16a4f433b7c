/*
 * Chooses a Pangle loader from the placement string in AdInfo2. Three placement values map to the
 * feed, template feed and interaction express loaders. Each loader gets the same activity, info,
 * source, listener and config unchanged.
 */
package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.factory.AdLoaderFactory;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;

/**
 * Maps an AdInfo2 placement string to a loader for this source.
 */
public class PangleAdLoaderFactory extends AdLoaderFactory {

    @Override
    public AdLoader create(@NonNull Activity activity, @NonNull AdInfo2 adInfo, @Nullable AdSource source, @Nullable AdLoadListener listener, @Nullable AdConfig2 adConfig) {
        String placement = adInfo.getPlacement();
        // Matching is exact string equality; any other placement leaves the switch and yields
        // null, so callers must check the result before loading.
        switch (placement) {
            case "信息流":
                return new InfoFlowLoader(activity, adInfo, source, listener, adConfig);
            case "模板信息流":
                return new TemplateInfoFlowLoader(activity, adInfo, source, listener, adConfig);
            case "模板插屏":
                return new TemplateInteractionLoader(activity, adInfo, source, listener, adConfig);
        }
        return null;
    }
}
