package app.ad.loader.pangle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.game.sdk.ad.config.AdConfig;
import app.game.sdk.ad.config.AdInfo;
import ad.listener.AdLoadListener;
import ad.loader.AdLoader;
import app.ad.source.AdSource;

/**
 * Shared base for the loaders in this package; each subclass builds an AdSlot and passes it to
 * TTAdSdk.
 */
public abstract class BaseTtAdLoader extends AdLoader {

    public BaseTtAdLoader(@NonNull Activity context,
                          @NonNull AdInfo adInfo,
                          AdSource source,
                          @Nullable AdLoadListener callback,
                          @Nullable AdConfig adConfig) {
        super(context, adInfo, source, callback, adConfig);
    }

    /**
     * Called on every doLoad; this class does not cache the result.
     */
    public TTAdNative createTtAdNative() {
        return TTAdSdk.getAdManager().createAdNative(appContext);
    }
    /**
     * Same literal that PangleAdSource.getSourceType() returns.
     */
    @Override
    public String getAdTypeName() {
        return "穿山甲";
    }
}
