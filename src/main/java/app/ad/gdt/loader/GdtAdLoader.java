/*
 * Base for loaders backed by the GDT ad SDK. It passes construction straight to AdLoader, supplies
 * the app id that subclasses hand to the SDK, and reports one fixed display name for this ad type.
 */
package app.ad.gdt.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.source.AdSource;
import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;

import com.talrario.gdtfit.source.GdtSource;

public abstract class GdtAdLoader extends AdLoader {
    public GdtAdLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo, AdSource source, @Nullable AdLoadListener listener, @Nullable AdConfig2 config) {
        super(activity, adInfo, source, listener, config);
    }

    public String getAppId() {
        if (source instanceof GdtSource) {
            return ((GdtSource) source).getAppId();
        }

        // Any source that is not a GdtSource yields an empty id rather than null, so callers
        // always get a String.
        return "";
    }

    @Override
    public String getAdTypeName() {
        return "优量汇";
    }
}
