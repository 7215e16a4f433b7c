/*
 * Loader that requests nothing. doLoad hands control straight to the parent loader, and the
 * overrides turn off error logging, event reports and failure notification, so it stays silent in
 * the chain.
 */
package ad.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import app.ad.source.AdSource;

public class EmptyAdLoader extends AdLoader {

    public EmptyAdLoader(@NonNull Activity activity,
            @NonNull AdInfo2 adInfo,
            AdSource source,
            @Nullable AdLoadListener listener, @Nullable AdConfig2 cfg2) {
        super(activity, adInfo, source, listener, cfg2);
    }

    @Override
    public void doLoad() {
        // Either starts the parent loader or, at the end of the chain, posts the final failure to
        // the listener.
        loadNext();
    }

    @Override
    public void notifyLoadFailed(String message, int errorCode, String adType) {

    }

    @Override
    public String getAdTypeName() {
        return "empty";
    }

    @Override
    public boolean shouldLogError() {
        return false;
    }

    @Override
    public void reportEvent(byte act) {

    }

}
