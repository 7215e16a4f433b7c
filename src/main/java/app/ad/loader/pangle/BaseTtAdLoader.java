/*
 * Shared base for the Pangle SDK loaders: subclasses call createTtAdNative from doLoad to get a
 * TTAdNative built on appContext, and each reports the same ad type name unless it overrides
 * getAdTypeName.
 */
package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;

public abstract class BaseTtAdLoader extends AdLoader {

    public BaseTtAdLoader(@NonNull Activity context,
                          @NonNull AdInfo2 adInfo,
                          AdSource source,
                          @Nullable AdLoadListener callback,
                          @Nullable AdConfig2 adConfig) {
        super(context, adInfo, source, callback, adConfig);
    }

    /**
     * Goes back to the SDK ad manager on every call and passes appContext (inherited from
     * AdLoader) rather than the Activity given to the constructor.
     */
    public TTAdNative createTtAdNative() {
        return TTAdSdk.getAdManager().createAdNative(appContext);
    }
    @Override
    public String getAdTypeName() {
        // Same string PangleAdSource.getSourceType returns, so the loaders and their source report
        // one name.
        return "穿山甲";
    }
}
