/*
 * Keeps at most one full-screen video ad ready per loader, shows it on request, and reports each
 * stage of its lifecycle. The loading and hasAd flags gate loadAd through canLoad, so only one
 * request or one held ad exists at a time. Loaders share ads through AdCache: a load first takes
 * any cached ad, and release puts a bound ad that was never shown back into the cache. show
 * consumes the held ad; closing it starts the next load, and a show with nothing ready also starts
 * one. videoListener routes playback events to the caller's VideoAdCallback.
 */
package app.ad.loader;

import android.app.Activity;
import android.util.Log;

import app.ad.VideoAdCallback;
import app.ad.cache.AdCache;
import app.config.AdConfig2;
import app.config.model.AdSize;
import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.log.LogHelper;
import app.report.ErrorReporter;
import app.report.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoLoader{

    private static final String TAG = "gamesdk_NewExpressAd";

    private Activity activity = null;

    private TTAdNative adNative;
    private String sourceName;
    private String sourceId ="";
    private String sourceTag ="";
    private VideoAdCallback callback;

    private TTFullScreenVideoAd fullScreenAd = null;

    private AdSlot adSlot;

    /**
     * loading is true from the request until its success or error callback. hasAd is true from
     * bindAd until the ad is shown, the loader is released, or a load fails. Both have to be false
     * for a new load.
     */
    private boolean loading = false;
    private boolean hasAd = false;
    private boolean supplement = false;
    private boolean clicked = false;

    /**
     * A single listener instance is attached to every ad bound here; its videoCompleted flag is
     * reset on each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener videoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        // 视频播放是否完整
        public boolean videoCompleted = false;
        @Override
        public void onAdShow() {
            // The shown ad is taken out of the shared cache so that no other loader can bind it
            // again.
            AdCache.getInstance().removeAd(fullScreenAd);
            videoCompleted = false;
            clicked = false;

            LogHelper.debug(TAG, "NewExpressAd show");

            reportEvent((byte) 1);
            AdConfigUtil.reportAd(sourceName, 15, 1);
            if (callback != null) callback.onAdShow();
        }

        @Override
        public void onAdVideoBarClick() {
            LogHelper.debug(TAG, "NewExpressAd bar click");
            //点击视频主体部分
            if (!clicked) {
                reportEvent((byte) 5);
            }
            clicked = true;
            reportEvent((byte) 2);
            AdConfigUtil.reportAd(sourceName, 15, 2);

            if (callback != null) callback.onAdClick();
        }

        @Override
        public void onAdClose() {
            LogHelper.debug(TAG, "NewExpressAd close");

            reportEvent((byte) 20);
            AdConfigUtil.reportAd(sourceName, 15, 3);

            if (callback != null) callback.onAdClose();
            // show already cleared hasAd, so this reload passes canLoad unless a request is still
            // in flight.
            loadAd(sourceId, sourceTag, sourceName);
        }

        @Override
        public void onSkippedVideo() {

            LogHelper.debug(TAG, "NewExpressAd skipped");
            reportEvent((byte) 25);
            AdConfigUtil.reportAd(sourceName, 15, 4);
            if (callback != null) callback.onSkippedVideo();
        }

        @Override
        public void onVideoComplete() {
            videoCompleted = true;
            LogHelper.debug(TAG, "NewExpressAd complete");
            reportEvent((byte) 22);
            if (callback != null) callback.onVideoComplete();
        }
    };

    public FullScreenVideoLoader(Activity aActivity) {
        this.activity = aActivity;
    }

    /**
     * The listener is detached before the ad is cached so that another loader's use of it cannot
     * call back into this one. Only an ad that is bound and not yet shown goes into the cache.
     */
    public void release() {
        activity = null;
        adSlot = null;
        adNative = null;
        if(fullScreenAd!= null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            if (hasAd) AdCache.getInstance().putAd(fullScreenAd);
            hasAd = false;
            fullScreenAd = null;
        }
    }

    public void loadAd(final String newExpressAdID, final String aSourceTag, final String aSourceName) {
        // For example, calling this while a request is pending, or while an ad is held, returns
        // here without any effect.
        if (!canLoad()) {
            LogHelper.debug(TAG, "loadAd not need to load Ad and mLoading: " + loading + " mHasAd: " + hasAd);
            return;
        }
        // newExpressAdID must be non-null, because isEmpty on null throws.
        if (newExpressAdID.isEmpty()) return;
        if (adNative == null) {
            try {
                // The application context is used here, not the activity, which only show needs.
                adNative = TTAdSdk.getAdManager().createAdNative(AppInfo2.getAppContext());
            } catch (Exception e) {
                Log.e(TAG, "context", e);
                ErrorReporter.report("createAdNative-" + "新模板插屏", 0, e.getMessage());
            }
            if (adNative == null) return;
        }
        // Defaults to 320 by 320 unless the config supplies a full-screen size.
        AdSize adSize = AdConfig2.getFullScreenAdSize();
        float width = 320f;
        float height = 320f;
        if (adSize != null) {
            height = AdConfig2.getFullScreenAdSize().getHeight();
            width = AdConfig2.getFullScreenAdSize().getWidth();
        }
        // sourceId starts as "", so this equals call is safe on the first load; the slot is
        // rebuilt only when the code id changes.
        if (adSlot == null || !this.sourceId.equals(newExpressAdID)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(newExpressAdID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        }

        LogHelper.debug(TAG, "loadAd mNewExpressAdID: " + newExpressAdID);
        // Stored so that the reloads from onAdClose and from a failed show reuse the same ids.
        this.sourceId = newExpressAdID;
        this.sourceTag = aSourceTag;
        this.sourceName = aSourceName;

        // An ad already in the shared AdCache is taken out and bound instead of fetching a new one.
        // This path returns without touching the loading flag.
        TTFullScreenVideoAd cacheAd = AdCache.getInstance().peekAd();
        if (cacheAd != null) {
            LogHelper.debug(TAG, "loadNewExpressAd peek return");
            AdCache.getInstance().removeAd(cacheAd);
            bindAd(cacheAd);
            return;
        }
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error(TAG, "loadAd onError mNewExpressAdID: " +
                        sourceId + " code: " + code + " message: " + message);
                String tag = "游戏内全屏视频";
                if (supplement) tag = "全屏视频补量";
                reportEvent((byte) 21);
                ErrorReporter.report("onError-" + tag, code, message);
                // Clearing both flags lets the next loadAd call send a fresh request.
                loading = false;
                hasAd = false;
            }

            @Override
            public void onFullScreenVideoCached() {
                LogHelper.debug(TAG, "NewExpressAd video cached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                LogHelper.debug(TAG, "NewExpressAd loaded");
                loading = false;
                // A null ad leaves nothing bound, so the next loadAd may request again.
                if (fullScreenVideoAd == null) {
                    hasAd = false;
                    return;
                }
                // A fresh ad is bound to this loader only; it enters the shared cache only when
                // the loader is released before showing it, so a bound ad is never handed out.
                bindAd(fullScreenVideoAd);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogHelper.debug(TAG, "NewExpressAd video cached");
            }
        });
    }

    private boolean canLoad() {
        return !loading && !hasAd;
    }

    /**
     * Marks the loader as holding an ad and routes that ad's events to videoListener.
     */
    private void bindAd(TTFullScreenVideoAd ad) {
        hasAd = true;
        fullScreenAd = ad;
        fullScreenAd.setFullScreenVideoAdInteractionListener(videoListener);
    }

    /**
     * The callback is stored before showing so that videoListener's events reach it.
     */
    public boolean show(VideoAdCallback aCallback) {
        this.callback = aCallback;
        if (aCallback != null) callback.setAdSource("穿山甲");
        // An ad is shown only if one is held and the activity has not been released. hasAd is
        // cleared at once so that closing the ad can trigger the next load, while fullScreenAd
        // keeps its reference until another ad is bound.
        if (hasAd && fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            hasAd = false;
            return true;
        } else {
            // Event 4 records a show request that had nothing ready, and a load is started for the
            // next attempt.
            reportEvent((byte) 4);
            loadAd(sourceId, sourceTag, sourceName);
            return false;
        }
    }

    private void reportEvent(final byte eventId) {
        String tag = "全屏视频补量";
        // Uses the interstitial label unless supplement is set.
        if (!supplement) tag = "新模板插屏";
        new EventReporter().report("key_ad_tt",
                sourceId, sourceTag,
                eventId, tag, sourceTag, "新模板插屏",
                "穿山甲");
    }


}
