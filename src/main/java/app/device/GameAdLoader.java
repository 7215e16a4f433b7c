/*
 * Keeps a pool of preloaded ad results and hands out one per string key. prefetch records keys
 * that have no ad yet and starts a background request sized to them; delivered ads go into
 * readyAds, and takeAd moves one into loadedAds under a key, so later load calls for that key get
 * the same ad. load answers at once or parks its callback, and parked callbacks are served by
 * dispatchPendingCallbacks after each successful load. The loading flag allows one request at a
 * time, and a failed request is retried at most once.
 */
package app.device;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import ad.config.AdConfig2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;
import b.e.a.r.GameListLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameAdLoader implements DataLoader {
    private Activity activity;
    /**
     * Holds one waiting callback per key. A second load for the same key before an ad arrives
     * replaces the first.
     */
    private Map<String, LoadCallback> callbacks = new HashMap<>();
    private int retryCount = 0;

    private AtomicBoolean loading = new AtomicBoolean();

    private ArrayDeque<AdResult<?>> readyAds = new ArrayDeque<>();
    private Map<String, AdResult<?>> loadedAds = new HashMap<>();
    private List<String> pendingKeys = new ArrayList<>();

    public GameAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * An ad already bound to the key is reused. Otherwise the oldest ready ad is bound and the key
     * leaves pendingKeys; null comes back only when the key has no ad and the queue is empty.
     */
    private AdResult<?> takeAd(String key) {
        AdResult<?> result = loadedAds.get(key);
        if (result == null) {//当前的池子没有
            result = readyAds.pollFirst();
            if (result != null) {
                loadedAds.put(key, result);
                pendingKeys.remove(key);
            }
        }
        return result;
    }

    private void destroyReadyAds() {
        for (AdResult<?> entry : readyAds) {
            entry.onRelease();
        }
        readyAds.clear();
    }

    private void destroyLoadedAds() {
        for (AdResult<?> entry : loadedAds.values()) {
            if (null != entry) {
                entry.onRelease();
            }
        }
        loadedAds.clear();
    }

    //把缓存池中的广告分发给等待中的回调
    private void dispatchPendingCallbacks() {
        Iterator<Map.Entry<String, LoadCallback>> it = callbacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, LoadCallback> entry = it.next();
            String key = entry.getKey();
            LoadCallback callback = entry.getValue();
            if (callback == null) {
                continue;
            }

            AdResult<?> result = takeAd(key);
            if (result == null) {
                // takeAd returns null here only once readyAds is empty, so no later key could be
                // served either.
                break;//没有广告了
            }
            callback.onLoaded(result);
            it.remove();//删除节点
        }
    }

    @Override
    public void clear() {
        // Releases every pooled ad; waiting callbacks and pendingKeys are left as they are.
        destroyLoadedAds();
        destroyReadyAds();
    }

    @Override
    public void load(String key, LoadCallback callback) {
        if (callback == null) {
            return;
        }
        AdResult<?> result = takeAd(key);
        if (result != null) {
            callback.onLoaded(result);
        } else {
            callbacks.put(key, callback);
        }
    }

    @VisibleForTesting
    public AdConfig2 buildRequest(int count) {
        final int window = 30;
        // start is 30 less than TimeUtil.toDays(AppInfo2.getTime()) and is passed as the config
        // position.
        int start = TimeUtil.toDays(AppInfo2.getTime()) - window;
        return AdConfig2.newAdInfo().setLoadAdCount(count)
                .setPosition(start)
                .build();
    }

    @Override
    public void prefetch(@NonNull List<String> keys) {
        for (String key : keys) {
            // Keys that are already bound or already pending are skipped, so duplicates add
            // nothing to the request size.
            if (!loadedAds.containsKey(key) && !pendingKeys.contains(key)) {
                pendingKeys.add(key);//没加载的才加入
            }
        }

        int count = pendingKeys.size();//数量
        if (count <= 0) {
            return;
        }

        AdConfig2 config = buildRequest(count);
        startLoad(activity, config);
    }

    //相当于有个串行的加载请求
    @VisibleForTesting
    public void startLoad(Activity activity, AdConfig2 config) {
        // getAndSet lets only the caller that flips the flag from false to true start a request.
        // Later calls return until onAdsLoaded or onLoadFailed clears it.
        if (loading.getAndSet(true)) {
            return;
        }
        TaskRunner.execute(new TaskRunner.Task("gamesdk_adHelper") {
            @Override
            public void run() {
                new GameListLoader("游戏列表信息流", activity, config, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(List<AdResult<?>> ads) {
                        onAdsLoaded(ads);
                    }

                    @Override
                    public void onAdLoadFailed(String position, int adtype, String error) {
                        onLoadFailed();
                    }
                }).start();
            }
        });
    }

    @VisibleForTesting
    public void onLoadFailed() {
        loading.set(false);

        final int maxRetryCount = 1;//最多重试一次
        // retryCount is reset on each successful load, so at most one retry follows a run of
        // failures.
        if (maxRetryCount <= retryCount) {
            return;
        }
        retryCount++;

        // Requests only what the ready queue cannot cover, e.g. 5 pending keys and 2 ready ads ask
        // for 3.
        int extraCount = pendingKeys.size() - readyAds.size();
        if (extraCount > 0) {
            AdConfig2 config = buildRequest(extraCount);
            startLoad(activity, config);
        }
    }

    @VisibleForTesting
    public void onAdsLoaded(List<AdResult<?>> ads) {
        retryCount = 0;
        loading.set(false);
        if (ads == null || ads.isEmpty()) {
            return;
        }

        readyAds.addAll(ads);
        // Starts a top-up request while pending keys still outnumber ready ads, before handing ads
        // to waiting callbacks.
        int extraCount = pendingKeys.size() - readyAds.size();
        if (extraCount > 0) {
            AdConfig2 config = buildRequest(extraCount);
            startLoad(activity, config);
        }

        dispatchPendingCallbacks();
    }
}
