/*
 * Gives callers a pool of full-screen video ads through getInstance, which returns what the
 * LazyValue holder builds; the private constructor blocks outside construction.
 */
package app.ad.cache;

import app.device.LazyValue;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class AdCache extends AdCachePool<TTFullScreenVideoAd> {

    private static final LazyValue<AdCache> holder = new LazyValue<AdCache>() {
        @Override
        public AdCache create() {
            return new AdCache();
        }
    };

    public static AdCache getInstance() {
        return holder.get();
    }

    private AdCache() {
    }
}
