/*
 * Loads, holds and shows one full-screen video ad for an Activity and reports its lifecycle
 * events. loadAd takes an ad from the shared FullScreenVideoCache when one is there, otherwise it
 * requests one through the SDK; either way storeAd keeps the ad and attaches the shared
 * interactionListener. show plays the stored ad or, if none is ready, reports and starts a load.
 * Closing an ad triggers the next load, and release hands any unshown ad back to the shared cache.
 * The loading and hasAd flags gate loading, and the static accessors let the anonymous listeners
 * read and change the loader's fields.
 */
package app.ad.loader;

import android.app.Activity;
import android.util.Log;

import app.ad.cache.FullScreenVideoCache;
import app.ad3.VideoAdCallback;
import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAdLoader {
    private TTFullScreenVideoAd fullScreenAd = null;
    private String posId = "";
    private String gameId = "";
    /**
     * True from the SDK request until onError or onFullScreenVideoAdLoad; while it is set, canLoad
     * rejects new loads.
     */
    private boolean loading = false;
    /**
     * Set when an ad is stored and cleared when it is shown, fails to load or is released. While
     * it is true, loadAd does nothing.
     */
    private boolean hasAd = false;
    private VideoAdCallback listener;
    private String scene;
    private TTAdNative adNative;
    private AdSlot adSlot;
    // 是否补量广告
    private boolean supplement = false;
    /**
     * Reset on every show, so the type-5 report in onAdVideoBarClick goes out only for the first
     * bar click of that showing.
     */
    private boolean clicked = false;
    private Activity activity;

    public FullScreenVideoAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static accessors like this one take the loader as a parameter; the anonymous SDK listeners
     * below reach the loader's state through them.
     */
    public static boolean isSupplement(FullScreenVideoAdLoader that) {
        return that.supplement;
    }

    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdLoader that) {
        return that.fullScreenAd;
    }

    /**
     * 上报event
     *
     * @param type
     */
    private void reportEvent(byte type) {
        // The scene name depends on supplement, which show sets before the ad plays, so events
        // from one showing carry the flag given to that show call.
        String sceneName = supplement ? "\u5168\u5c4f\u89c6\u9891\u8865\u91cf" : "\u6e38\u620f\u5185\u5168\u5c4f\u89c6\u9891";
        new EventReporter().reportFull("key_ad_tt", posId, gameId, type,
                sceneName, gameId, "\u5168\u5c4f\u89c6\u9891", "\u7a7f\u5c71\u7532");
    }

    /**
     * 缓存ad信息
     *
     * @param ad
     */
    private void storeAd(TTFullScreenVideoAd ad) {
        // The ad must be non-null, since its listener is set at once. Every stored ad shares the
        // single interactionListener, so its callbacks land on this loader.
        hasAd = true;
        fullScreenAd = ad;
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
    }

    public static void triggerReport(FullScreenVideoAdLoader that, byte type) {
        that.reportEvent(type);
    }

    public static void setFullScreenAd(FullScreenVideoAdLoader that, TTFullScreenVideoAd ad) {
        that.storeAd(ad);
    }

    public static boolean setClicked(FullScreenVideoAdLoader that, boolean bl) {
        return that.clicked = bl;
    }

    public static String getScene(FullScreenVideoAdLoader that) {
        return that.scene;
    }

    public static boolean setHasAd(FullScreenVideoAdLoader that, boolean bl) {
        return that.hasAd = bl;
    }

    /**
     * 是否可以加载
     */
    private boolean canLoad() {
        return !loading && !hasAd;
    }

    public static boolean isClicked(FullScreenVideoAdLoader that) {
        return that.clicked;
    }

    public static boolean setLoading(FullScreenVideoAdLoader that, boolean bl) {
        return that.loading = bl;
    }

    public static VideoAdCallback getListener(FullScreenVideoAdLoader that) {
        return that.listener;
    }

    public static String getPosId(FullScreenVideoAdLoader that) {
        return that.posId;
    }

    public static String getGameId(FullScreenVideoAdLoader that) {
        return that.gameId;
    }

    // 释放资源
    public void release() {
        // The listener is detached before pooling, so a later holder of the ad does not send its
        // events to this loader. Only an unshown ad (hasAd still true) goes back into the cache.
        activity = null;
        adSlot = null;
        adNative = null;
        if (fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            if (hasAd) FullScreenVideoCache.getInstance().push(fullScreenAd);
            hasAd = false;
            fullScreenAd = null;
        }
    }

    public void loadAd(String posId, final String gameId, final String scene) {
        // Nothing happens while a request is in flight or an ad is already held.
        if (!canLoad()) {
            LogHelper.debug("gamesdk_FullScreen", "loadAd not need to load Ad and mLoading: " + loading + " mHasAd: " + hasAd);
            return;
        }
        // An empty posId stops here, before any field changes; a first show before any loadAd hits
        // this because posId starts empty.
        if (posId.isEmpty()) {
            return;
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_FullScreen", "context", e);
                ErrorReporter.report("createAdNative-\u5168\u5c4f\u89c6\u9891\u8865\u91cf", 0, e.getMessage());
            }
            // If the SDK could not create the native loader, the method gives up and loading stays
            // false, so a later call can try again.
            if (adNative == null) return;
        }
        // This compares against the previous this.posId, so it must run before posId is
        // overwritten below; the slot is rebuilt only for a new position or when none exists yet.
        if (adSlot == null || !this.posId.equals(posId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(500.0F, 500.0F)
                    .build();
        }
        LogHelper.debug("gamesdk_FullScreen", "loadAd mFullScreenAdID: " + posId);
        this.posId = posId;
        this.gameId = gameId;
        this.scene = scene;

        // The shared cache is checked first. An ad found there is taken out of the pool before it
        // is stored.
        final TTFullScreenVideoAd ad = FullScreenVideoCache.getInstance().peek();
        if (ad != null) {
            LogHelper.debug("gamesdk_FullScreen", "loadFullScreenAd peek return");
            FullScreenVideoCache.getInstance().remove(ad);
            storeAd(ad);
            return;
        }
        // Set only after the cache check, because a cached hit returns at once and has no callback
        // to clear the flag.
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error("gamesdk_FullScreen", "loadAd onError mFullScreenAdID: " + getPosId(FullScreenVideoAdLoader.this) + " code: " + code + " message: " + message);
                triggerReport(FullScreenVideoAdLoader.this, (byte) 21);
                ErrorReporter.report("onError-" + (isSupplement(FullScreenVideoAdLoader.this) ? "\u5168\u5c4f\u89c6\u9891\u8865\u91cf" : "\u6e38\u620f\u5185\u5168\u5c4f\u89c6\u9891"), code, message);
                // Clearing both flags lets the next loadAd or show retry the request.
                setLoading(FullScreenVideoAdLoader.this, false);
                setHasAd(FullScreenVideoAdLoader.this, false);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogHelper.debug("gamesdk_FullScreen", "FullVideoAd video cached");
            }

            /**
             * @param ttFullScreenVideoAd 广告实体
             */
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogHelper.debug("gamesdk_FullScreen", "FullVideoAd loaded");
                setLoading(FullScreenVideoAdLoader.this, false);
                // A null result ends loading without storing anything, so canLoad allows the next
                // attempt.
                if (ttFullScreenVideoAd == null) {
                    setHasAd(FullScreenVideoAdLoader.this, false);
                    return;
                }
                // Held by this loader only; it enters the shared cache only when the loader is
                // released before showing it, so a stored ad is never handed out.
                setFullScreenAd(FullScreenVideoAdLoader.this, ttFullScreenVideoAd);
            }

            /**
             * 视频缓存成功
             */
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogHelper.debug("gamesdk_FullScreen", "FullVideoAd video cached");
            }
        });
    }

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener =
            new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                public boolean videoCompleted = false;

                //视频播放完毕
                @Override
                public void onVideoComplete() {
                    videoCompleted = true;
                    LogHelper.debug("gamesdk_FullScreen", "FullVideoAd complete");
                    triggerReport(FullScreenVideoAdLoader.this, (byte) 22);
                    VideoAdCallback callback = getListener(FullScreenVideoAdLoader.this);
                    if (callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogHelper.debug("gamesdk_FullScreen", "FullVideoAd skipped");
                    triggerReport(FullScreenVideoAdLoader.this, (byte) 25);
                    AdConfigUtil.reportAd(getScene(FullScreenVideoAdLoader.this), 4, 4);
                    VideoAdCallback callback = getListener(FullScreenVideoAdLoader.this);
                    if (callback != null) {
                        callback.onSkippedVideo();
                    }
                }

                @Override
                public void onAdShow() {
                    // The displayed ad is dropped from the shared pool in case it was pooled, so
                    // no other loader can peek it; a null or absent ad leaves the pool unchanged.
                    FullScreenVideoCache.getInstance().remove(getFullScreenAd(FullScreenVideoAdLoader.this));
                    videoCompleted = false;
                    setClicked(FullScreenVideoAdLoader.this, false);
                    LogHelper.debug("gamesdk_FullScreen", "FullVideoAd show");
                    triggerReport(FullScreenVideoAdLoader.this, (byte) 1);
                    AdConfigUtil.reportAd(getScene(FullScreenVideoAdLoader.this), 4, 1);
                    VideoAdCallback callback = getListener(FullScreenVideoAdLoader.this);
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                //广告的下载条被点击
                @Override
                public void onAdVideoBarClick() {
                    LogHelper.debug("gamesdk_FullScreen", "FullVideoAd bar click");
                    // The type-5 event depends on clicked and is sent once per showing, while the
                    // type-2 event below is sent on every bar click.
                    if (!isClicked(FullScreenVideoAdLoader.this)) {
                        triggerReport(FullScreenVideoAdLoader.this, (byte) 5);
                    }
                    setClicked(FullScreenVideoAdLoader.this, true);
                    triggerReport(FullScreenVideoAdLoader.this, (byte) 2);
                    AdConfigUtil.reportAd(getScene(FullScreenVideoAdLoader.this), 4, 2);
                    VideoAdCallback callback = getListener(FullScreenVideoAdLoader.this);
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    LogHelper.debug("gamesdk_FullScreen", "FullVideoAd close");
                    triggerReport(FullScreenVideoAdLoader.this, (byte) 20);
                    AdConfigUtil.reportAd(getScene(FullScreenVideoAdLoader.this), 4, 3);
                    VideoAdCallback callback = getListener(FullScreenVideoAdLoader.this);
                    if (callback != null) {
                        callback.onAdClose();
                    }
                    // 关闭后重新加载广告
                    loadAd(getPosId(FullScreenVideoAdLoader.this), getGameId(FullScreenVideoAdLoader.this), getScene(FullScreenVideoAdLoader.this));
                }
            };

    /**
     * Returns true only when a stored ad and an Activity are both present. Otherwise it reports a
     * type-4 event, starts a load with the last parameters and returns false; after release the
     * Activity is null, so it always takes this branch.
     */
    public boolean show(boolean supplement, VideoAdCallback listener) {
        // The listener and source are set before the ad plays, so the interaction callbacks fired
        // during playback reach this listener.
        this.listener = listener;
        if (listener != null) {
            listener.setAdSource("\u7a7f\u5c71\u7532");
        }
        this.supplement = supplement;
        boolean ready = false;
        if (hasAd && fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // Clearing hasAd marks the ad as used, so release will not pool it and onAdClose can
            // load a replacement.
            hasAd = false;
            ready = true;
        } else {
            reportEvent((byte) 4);
            loadAd(posId, gameId, scene);
        }
        return ready;
    }
}
