/*
 * Exposes a pool of reward video ads through getInstance, which returns the instance built by the
 * LazyValue holder; the constructor is private.
 */
package app.ad.cache;

import app.device.LazyValue;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoCache extends AdCachePool<TTRewardVideoAd> {

    private static final LazyValue<RewardVideoCache> holder = new LazyValue<RewardVideoCache>() {
        @Override
        public RewardVideoCache create() {
            return new RewardVideoCache();
        }
    };

    public static RewardVideoCache getInstance() {
        return holder.get();
    }

    private RewardVideoCache() {
    }
}
