/*
 * Wraps one SDK unified banner view so a host can ask for a banner and show it in a given
 * container, whether or not loading has finished. loadAd stores the ids and starts a fresh
 * request, and the SDK's onADReceive or onNoAD callback then moves loadState. show() checks
 * loadState. While loading it records a pending show in showState, which onADReceive completes by
 * calling show() again; after a failure it reloads with the stored ids. hide() takes the banner
 * off screen, release() destroys the SDK view, and exposure, click and close callbacks go to two
 * reporting helpers.
 */
package app.ad.gdt;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.stat.event.EventReporter;
import app.device.AdConfigUtil;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * @desc banner广告
 */
public class GdtBannerAd implements UnifiedBannerADListener {
    private static final String LOG_TAG = "gamesdk_gdtBanner";

    /**
     * The showState values record whether show() put the banner on screen, is waiting for loading
     * to finish, or neither; onADReceive acts only on the waiting value.
     */
    private static final int STATE_SHOWN = 1; // 广告已展示
    private static final int STATE_READY = 2; // 广告已加载就绪等待展示
    private static final int STATE_IDLE = 3; // 广告初始状态
    /**
     * These are the loadState values; the field starts at 0, which matches none of them, until
     * loadAd gets past its id check.
     */
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_LOADED = 2; // 广告加载完毕
    private static final int LOAD_FAILED = 3; // 广告加载失败

    private Activity activity;

    private ViewGroup container;
    private UnifiedBannerView bannerView;

    /**
     * postId holds the appName argument and statId the gameId argument of the last loadAd call,
     * and retryLoad passes them back in the same positions.
     */
    private String postId;
    private String statId;
    private String appId;
    private String codeId;

    private int loadState;
    private int showState = STATE_IDLE;

    public GdtBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * 上报事件
     */
    private void reportEvent(byte eventType) {
        // Every event is sent with the same fixed labels; only eventType varies, and postId fills
        // two positions.
        EventReporter reporter = new EventReporter();
        reporter.reportFull(postId, codeId, "", eventType, "模板banner", postId, "模板banner", "优量汇");
    }

    /**
     * 创建layoutParams
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The height is the width divided by 6.4 and rounded: a 1080-pixel-wide display gives 1080
        // / 6.4 = 168.75, so 169.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * 失败重试
     */
    private void retryLoad() {
        // This replays the ids stored by the last loadAd call, so it only requests an ad after a
        // call whose ids were not empty.
        loadAd(appId, codeId, postId, statId);
    }

    /**
     * 释放广告对象
     */
    public void release() {
        // showState and loadState are left as they are; only the activity reference is dropped and
        // the SDK view destroyed.
        activity = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * 隐藏模板banner广告
     */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
            // The view is removed as well as hidden, so the next show() adds bannerView back into
            // an empty container.
            container.removeAllViews();
            showState = STATE_IDLE;
        }
    }

    /**
     * 加载模板banner广告
     */
    public void loadAd(String appId, String codeId, String appName, String gameId) {
        Log.i(LOG_TAG, "loadAd");

        this.appId = appId;
        this.codeId = codeId;
        this.postId = appName;
        this.statId = gameId;

        // The ids are stored before this check, so a rejected call still changes what retryLoad
        // replays, while loadState keeps its old value.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.codeId)) {
            Log.i(LOG_TAG, "loadAd param error and mAppId: " + this.appId + " mCodeId: " + this.codeId);
            return;
        }

        loadState = LOAD_LOADING;

        // 销毁重新拉取
        if (bannerView != null) {
            // Each load builds a new view, and the old one is destroyed first, so this object
            // holds at most one live view at a time.
            bannerView.destroy();
        }

        // This object is the listener, so this request's onADReceive or onNoAD updates the same
        // loadState that show() reads.
        bannerView = new UnifiedBannerView(activity, this.codeId, this);
        bannerView.loadAD();
    }

    /**
     * 展示模板banner广告
     * @return 广告是否显示成功
     */
    public boolean show() {
        // With no container there is nowhere to attach the view, so the request is dropped.
        if (container == null) {
            showState = STATE_IDLE;
            return false;
        }

        // Returning true here means the show is deferred, not displayed; onADReceive sees
        // STATE_READY and calls show() again.
        if (loadState == LOAD_LOADING) {
            showState = STATE_READY;

            return true;
        }

        if (loadState == LOAD_FAILED) {
            showState = STATE_IDLE;
            // showState goes back to idle before reloading, so when this retry succeeds the banner
            // is not shown by itself; the caller must call show() again.
            retryLoad();

            return false;
        }

        // showState is set before the view is added and stays STATE_SHOWN even if adding throws.
        try {
            showState = STATE_SHOWN;
            container.removeAllViews();
            // Any earlier child is removed so the container holds only this banner, stretched to
            // its full width.
            container.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setVisibility(View.VISIBLE);

            Log.i(LOG_TAG, "showAd success");

            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "showAd: ", e);

            return false;
        }
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        Log.i(LOG_TAG, "onADExposure");
        // Exposure goes to two channels: the event reporter, and AdConfigUtil with a type argument
        // of 1, where click uses 2 and close uses 3.
        reportEvent((byte) 1);
        AdConfigUtil.reportAdWithType(statId, 2, 1, "优量汇");
    }

    /**
     * 广告被点击回调
     */
    @Override
    public void onADClicked() {
        Log.i(LOG_TAG, "onADClicked");
        reportEvent((byte) 2);
        AdConfigUtil.reportAdWithType(statId, 2, 2, "优量汇");
    }

    /**
     * 广告离开应用回调
     */
    @Override
    public void onADLeftApplication() {
        Log.i(LOG_TAG, "onADLeftApplication");
    }

    /**
     * 广告被关闭回调
     */
    @Override
    public void onADClosed() {
        Log.i(LOG_TAG, "onADClosed");
        AdConfigUtil.reportAdWithType(statId, 2, 3, "优量汇");
    }

    /**
     * 广告加载到数据成功回调，但不代表成功展示
     */
    @Override
    public void onADReceive() {
        Log.i(LOG_TAG, "onADReceiv");

        // loadState is set before the check so that the nested show() skips its loading branch and
        // attaches the view.
        loadState = LOAD_LOADED;
        if (showState == STATE_READY) {
            show();
        }
    }

    /**
     * 广告加载失败回调
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i(LOG_TAG, String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
            error.getErrorMsg()));

        // Only the state is recorded here; the reload starts on the next show() call.
        loadState = LOAD_FAILED;
        reportEvent((byte) 21);
    }

    /**
     * 广告浮层弹出回调
     */
    @Override
    public void onADOpenOverlay() {
        Log.i(LOG_TAG, "onADOpenOverlay");
    }

    /**
     * 继上个方法，被遮挡广告关闭了
     */
    @Override
    public void onADCloseOverlay() {
        Log.i(LOG_TAG, "onADCloseOverlay");
    }
}
