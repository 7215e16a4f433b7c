/*
 * Loads and shows SDK reward videos and passes their lifecycle on to a VideoAdCallback from the
 * caller. loadAd stores the ids and builds a new RewardVideoAD, whose listener reports each event
 * and relays it to whichever callback the latest show() set. show() plays only an ad that has not
 * been shown and whose expiry is more than one second away; otherwise it reports the miss and
 * reloads. Closing a video also reloads, so after each play a new ad is requested with the stored
 * ids.
 */
package app.ad.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.ad3.VideoAdCallback;
import app.stat.event.EventReporter;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * @desc 广点通reward广告
 */
public class GdtRewardAd {
    private static final String LOG_TAG = "gamesdk_gdtReward";

    private Activity activity;
    /**
     * show() sets this and the listener reads it, so a video's events go to the callback from the
     * most recent show(); it may be null.
     */
    private VideoAdCallback callback;

    private String appId;
    private String codeId;
    private String postId;
    /**
     * statId holds the gameId argument and is kept only for retryLoad.
     */
    private String statId;

    private RewardVideoAD rewardVideoAd;

    public GdtRewardAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * 上报事件
     */
    private void reportEvent(byte eventType) {
        EventReporter reporter = new EventReporter();
        reporter.reportFull(postId, codeId, "", eventType, "游戏激励视频", postId, "激励视频", "优量汇");
    }

    /**
     * 失败重试
     */
    private void retryLoad() {
        loadAd(appId, codeId, postId, statId);
    }

    /**
     * 释放模板reward广告
     */
    public void release() {
        // Only the activity reference is dropped; rewardVideoAd and callback stay as they are.
        activity = null;
    }

    /**
     * 加载模板reward广告
     */
    public void loadAd(String appId, String codeId, String gameName, String gameId) {
        Log.i(LOG_TAG, "loadAd");

        this.appId = appId;
        this.codeId = codeId;
        this.postId = gameName;
        this.statId = gameId;

        // An empty id is reported before returning, and rewardVideoAd keeps any earlier ad.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i(LOG_TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
            reportEvent((byte) 28);

            return;
        }

        // Each load creates a new RewardVideoAD and listener; every listener reads the shared
        // callback field, and show() uses only the newest ad.
        rewardVideoAd = new RewardVideoAD(activity, this.codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i(LOG_TAG, "onADLoad");
            }

            @Override
            public void onVideoCached() {
                Log.i(LOG_TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(LOG_TAG, "onADShow");
                reportEvent((byte) 1);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                Log.i(LOG_TAG, "onADExpose");
                reportEvent((byte) 6);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.i(LOG_TAG, "onReward");
                reportEvent((byte) 23);
                if (callback != null) {
                    callback.onReward();
                }
            }

            @Override
            public void onADClick() {
                Log.i(LOG_TAG, "onADClick");
                reportEvent((byte) 2);
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i(LOG_TAG, "onVideoComplete");
                reportEvent((byte) 22);
                if (callback != null) {
                    callback.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                Log.i(LOG_TAG, "onADClose");
                // The close is relayed before retryLoad, so the caller hears of it before the next
                // request starts.
                reportEvent((byte) 20);
                if (callback != null) {
                    callback.onAdClose();
                }
                retryLoad();
            }

            @Override
            public void onError(AdError error) {
                // Errors are reported and relayed to the callback, with no reload started here.
                Log.i(LOG_TAG, String.format("Reward onNoAD，adPostId = %s, eCode = %d, eMsg = %s",
                    codeId, error.getErrorCode(), error.getErrorMsg()));

                reportEvent((byte) 21);
                if (callback != null) {
                    callback.onAdError();
                }
            }
        });

        rewardVideoAd.loadAD();
    }

    /**
     * 展示模板reward广告
     */
    public boolean show(VideoAdCallback callback) {
        // The callback is stored before the availability check, so if this call fails, the
        // listener of the reload it starts uses the same callback.
        this.callback = callback;
        if (callback != null) {
            callback.setAdSource("优量汇");
        }

        // This needs an ad that exists, has not been shown and expires more than 1000 ms from now
        // on the elapsed-realtime clock: with expiry at 60,000 ms, showing is allowed only while
        // elapsedRealtime is below 59,000.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()
            && SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - 1000)) {
            try {
                rewardVideoAd.showAD();
                Log.i(LOG_TAG, "showAd success");

                return true;
            } catch (Exception e) {
                // An exception falls through to the same report-and-reload path as an unavailable
                // ad.
                Log.e(LOG_TAG, "showAd: ", e);
            }
        }

        // Each failed attempt is reported and starts a new load so the caller can call show()
        // again later; beyond setAdSource, the callback hears nothing on this path.
        reportEvent((byte) 4);
        retryLoad();
        Log.i(LOG_TAG, "showAd fail");

        return false;
    }
}
