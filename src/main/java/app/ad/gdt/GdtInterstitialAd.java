/*
 * Loads and shows an SDK unified interstitial like GdtInterstitial2Ad does, deferring show while
 * loading and reloading after a failure or a close, but it gets its ids on each loadAd call
 * instead of when it is built. loadAd stores the app id, slot id, name and game id, and retryLoad
 * replays those stored values. Both show() and onADClosed rely on retryLoad, so nothing loads
 * until one loadAd call with non-empty ids has run.
 */
package app.ad.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.stat.event.EventReporter;
import app.device.DeviceInfo2;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * @desc 广点通插屏广告
 */
public class GdtInterstitialAd {
    private static final String LOG_TAG = "gamesdk_gdtInter";
    private static final int STATE_SHOWN = 1; // 广告已展示
    private static final int STATE_READY = 2; // 广告已加载就绪等待展示
    private static final int STATE_IDLE = 3; // 广告初始状态
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_LOADED = 2; // 广告加载完毕
    private static final int LOAD_FAILED = 3; // 广告加载失败

    private Activity activity;

    private int loadState;
    private int showState = STATE_IDLE;
    private String appId;
    private String codeId;
    private String postId;
    /**
     * statId holds the gameId argument; it is stored only so retryLoad can pass it back, and no
     * report here reads it.
     */
    private String statId;

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * 上报事件
     */
    private void reportEvent(byte eventType) {
        EventReporter reporter = new EventReporter();
        // postId, the appName argument, fills two report positions.
        reporter.reportFull(postId, codeId, "", eventType, "游戏内插屏", postId, "模板插屏", "优量汇");
    }

    /**
     * 失败重试
     */
    private void retryLoad() {
        // This replays the last arguments, and postId goes back in as appName, the same way loadAd
        // stored it.
        loadAd(appId, codeId, postId, statId);
    }

    /**
     * 释放模板插屏广告
     */
    public void release() {
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * 加载模板插屏广告
     */
    public void loadAd(String appId, String codeId, String appName, String gameId) {
        Log.i(LOG_TAG, "loadAd");

        // The ids are stored before the check, so a rejected call replaces the ids that retryLoad
        // will replay.
        this.appId = appId;
        this.codeId = codeId;
        this.postId = appName;
        this.statId = gameId;

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i(LOG_TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
            return;
        }

        // 销毁重新拉取
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i(LOG_TAG, "onADReceive");
                // loadState is set before the check so that the nested show() reaches its display
                // branch.
                loadState = LOAD_LOADED;
                if (showState == STATE_READY) {
                    show();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(LOG_TAG, String.format("Inter onNoAD，adPostId = %s, eCode = %d, eMsg = %s",
                    codeId, error.getErrorCode(), error.getErrorMsg()));

                // The failure is only recorded; the reload waits for the next show().
                loadState = LOAD_FAILED;
                reportEvent((byte) 21);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                Log.i(LOG_TAG, "onADClicked");

                reportEvent((byte) 2);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Log.i(LOG_TAG, "onADClosed");
                // Restores full-screen display on the host activity after the interstitial closes,
                // then requests the next ad with the stored ids.
                DeviceInfo2.hideStatusBar(activity);
                DeviceInfo2.setImmersiveMode(activity);
                retryLoad();
            }

            public void onRenderSuccess() {
                Log.i(LOG_TAG, "onRenderSuccess");
            }

            public void onRenderFail() {
                Log.i(LOG_TAG, "onRenderFail");
            }
        });
        // From here until onADReceive arrives, show() defers instead of displaying.
        loadState = LOAD_LOADING;
        interstitialAd.loadAD();
    }

    /**
     * 展示模板插屏广告
     */
    public boolean show() {
        if (loadState == LOAD_LOADING) {
            showState = STATE_READY;

            return true;
        }

        // Display needs an SDK object whose load did not fail, and the exposure event is reported
        // only if show() does not throw.
        if (interstitialAd != null && loadState != LOAD_FAILED) {
            try {
                showState = STATE_SHOWN;
                interstitialAd.show();
                reportEvent((byte) 1);

                Log.i(LOG_TAG, "showAd success");

                return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "showAd: ", e);

                return false;
            }
        } else {
            // showState goes back to idle, so when this retry succeeds the ad is not shown by
            // itself; the caller has to call show() again.
            showState = STATE_IDLE;
            retryLoad();

            return false;
        }
    }
}
