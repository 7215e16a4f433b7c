/*
 * Keeps at most three ads of one type, each stamped with the time it was pushed. An ad older than
 * 35 minutes is pruned on the next peek. All public methods lock on the pool.
 */
package app.ad.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdCachePool<T> {

    private static final long cacheTimeoutMs = TimeUnit.MINUTES.toMillis(35);

    private List<T> ads = new ArrayList<>();

    private Map<Integer, Long> adTimestamps = new HashMap<>();

    /**
     * 移除过期广告
     */
    private void removeExpired() {
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Expired ads are gathered first and removed afterwards, because remove edits ads and
        // removing inside the loop would break the iteration. An ad without a timestamp is never
        // pruned.
        List<T> list = new ArrayList<>();
        for (T ad : ads) {
            int ad_hc = ad.hashCode();
            Long timestamp = adTimestamps.get(ad_hc);
            if (timestamp != null) {
                long minutes = System.currentTimeMillis() - timestamp;
                if (minutes >= cacheTimeoutMs) {
                    list.add(ad);
                }
            }
        }
        for (T ad : list) {
            remove(ad);
        }
    }

    /**
     * Returns the oldest live ad without taking it out. Callers call remove when they claim it.
     */
    public synchronized T peek() {
        removeExpired();
        return ads.size() > 0 ? ads.get(0) : null;
    }

    public synchronized void remove(T ad) {
        if (ad == null) {
            return;
        }
        ads.remove(ad);
        adTimestamps.remove(ad.hashCode());
    }

    public synchronized void push(T ad) {
        // The check runs before adding, so at most three ads fit. With two stored the third is
        // accepted; with three stored, a fourth is dropped.
        if (ad == null || ads.size() > 2) {
            return;
        }
        ads.add(ad);
        adTimestamps.put(ad.hashCode(), System.currentTimeMillis());
    }

}
