/*
 * Builds an AdLoader for one ad candidate. AdLoaderManager keeps one factory per key and
 * substitutes EmptyAdLoader when create returns null.
 */
package ad.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;

public abstract class AdLoaderFactory {
    public AdLoaderFactory() {
    }

    public abstract AdLoader create(@NonNull Activity activity, @NonNull AdInfo2 adInfo,
            @Nullable AdSource adSource,
            @Nullable AdLoadListener listener, @Nullable AdConfig2 cfg);
}
