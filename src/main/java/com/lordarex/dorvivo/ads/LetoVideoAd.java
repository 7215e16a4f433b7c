/*
 * Wraps one reward-video ad from the bytedance openadsdk in the BaseVideoAd lifecycle. onInit
 * creates the TTAdNative that load needs, so it must run first. load sends an async request, and
 * its listener keeps the returned ad in mttRewardVideoAd and reports success or failure to
 * mAdListener. show attaches interaction and download listeners, plays that ad on the context cast
 * to an Activity, then clears the field, so each loaded ad is shown at most once. The request,
 * success, failure and click stages are also recorded through onGameAdAction.
 */
package com.lordarex.dorvivo.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.app.ads.handler.AdConfig2;
import app.account.guard.EventLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelnefen.game.ad.toutiao.ToutiaoADManager;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class LetoVideoAd extends BaseVideoAd {

    private static final String TAG = "LetoVideoAd";

    /**
     * Set only in onInit. If load runs before it, loadAd throws a NullPointerException, which load
     * catches and prints.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the last loaded ad until show consumes it. It is null before the first load and after
     * every show.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Limits the "downloading" log to once per active stretch. onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    public LetoVideoAd(Context context, ViewGroup container, String appId, String adUnitId, int orientation, IVideoAdListener videoAdListener) {
        super(context, container, appId, adUnitId, orientation, videoAdListener);
    }

    @Override
    public void onInit() {
        mTTAdNative = ToutiaoADManager.getTTAdManager().createAdNative(mContext);
    }

    /**
     * Asks for a 1080x1920 slot with a fixed reward of 3 and a fixed user ID. Nothing is returned,
     * because the outcome arrives later on the listener below.
     */
    private void loadAd(String codeId, int orientation) {
        onGameAdAction("请求");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币").setRewardAmount(3).setUserID("user123")
                .setMediaExtra("media_extra").setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "rewardVideoAd load error：" + message);
                // The inherited mFailed flag is set here and nothing in this class clears it, even
                // after a later successful load.
                mFailed = true;
                if (null != mAdListener) {
                    mAdListener.onFailed(message);
                }
                onGameAdAction("失败");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "rewardVideoAd loaded");
                // Replaces any ad that was loaded earlier and never shown.
                mttRewardVideoAd = ad;
                if (null != mAdListener) {
                    mAdListener.onAdLoaded(1);
                }
                onGameAdAction("成功");
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }

    /**
     * Any exception from showVideoAd is printed and swallowed, including a ClassCastException when
     * mContext is not an Activity.
     */
    @Override
    public void show() {
        try {
            showVideoAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the same action label to two sinks: EventLogger with the label appended to a fixed
     * prefix, and the stats manager with an AdConfig2 for the video slot and the label as the
     * event.
     */
    private void onGameAdAction(String adsAction){
        EventLogger.logAdsStatistics(mContext, "拇指玩-激励视频-"+adsAction);

        DorvivoConfigSingleton.getDorvivoInstance().getStatsManager().logEvent(AdConfig2.create("video",
                "穿山甲", "video", "AD_CODE_ID_PLACEHOLDER",1),adsAction,"");
    }
    private void showVideoAd() {
        // When no ad is loaded, or the last one was already shown, nothing happens and no listener
        // is called.
        if (mttRewardVideoAd != null) {
            // 在获取到广告后展示
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideoAd onAdShow");
                    if (null != mAdListener) {
                        mAdListener.onPresent();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.i(TAG, "rewardVideoAd onAdVideoBarClick");
                    if (null != mAdListener) {
                        mAdListener.onClick();
                    }
                    onGameAdAction("点击");
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG, "rewardVideoAd onAdClose");
                    if (null != mAdListener) {
                        mAdListener.onDismissed();
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.i(TAG, "rewardVideoAd onVideoComplete");
                    if (null != mAdListener) {
                        mVideoAdListener.onVideoComplete();
                    }
                }

                @Override
                public void onSkippedVideo()
                {
                }

                @Override
                public void onVideoError(){
                    Log.i(TAG, "rewardVideoAd onVideoComplete");
                    if (null != mAdListener) {
                        mAdListener.onFailed("rewardVideoAd onVideoError");
                    }
                    onGameAdAction("失败");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errcode, String errmsg) {
                    Log.i(TAG, "rewardVideoAd onRewardVerify.verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                }
            });
            // These callbacks only log and update the download flag. They do not report to
            // mAdListener.
            mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    mHasShowDownloadActive = false;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        Log.i(TAG, "下载中，点击下载区域暂停");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i(TAG, "下载暂停，点击下载区域继续");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.i(TAG, "下载失败，点击下载区域重新下载");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.i(TAG, "下载失败，点击下载区域重新下载");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Log.i(TAG, "安装完成，点击下载区域打开");
                }
            });
            mttRewardVideoAd.showRewardVideoAd((Activity)mContext);
            // Clearing the field right after showing keeps the same ad object from being shown
            // twice. The listeners set above stay on that object while it plays.
            mttRewardVideoAd = null;
        }
    }

    /**
     * Passes the inherited mPosId as the ad code ID, along with mOrientation. Exceptions thrown
     * while building the request are printed, not rethrown.
     */
    @Override
    public void load() {
        try {
            loadAd(mPosId, mOrientation);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only empties the container view. The ad native and any loaded ad are left as they are.
     */
    @Override
    public void destroy() {
        try{
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
