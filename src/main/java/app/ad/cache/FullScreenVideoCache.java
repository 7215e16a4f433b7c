/*
 * Exposes a pool of full-screen video ads through getInstance, which returns the instance built by
 * the LazyValue holder; the constructor is private.
 */
package app.ad.cache;

import app.device.LazyValue;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoCache extends AdCachePool<TTFullScreenVideoAd> {

    private static final LazyValue<FullScreenVideoCache> holder = new LazyValue<FullScreenVideoCache>() {
        @Override
        public FullScreenVideoCache create() {
            return new FullScreenVideoCache();
        }
    };

    public static FullScreenVideoCache getInstance() {
        return holder.get();
    }

    private FullScreenVideoCache() {
    }
}
