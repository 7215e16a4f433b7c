/*
 * Bridges a game page to a reward video ad. The page calls showRewardVideo with the name of one of
 * its JavaScript functions, and the work moves to the UI thread. The ad is then loaded and shown,
 * and answer later calls that function with true or false. For an H5GameActivity host, the reward
 * check is also copied into the activity through E1.
 */
package com.cmcm.cmgame.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.config5.AdConfig2;
import app.log.LogHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * The "RewardVideo" bridge of a game screen: the page asks for the SDK's reward video and is
 * answered through its callback with whether the video was watched to its end.
 */
public class RewardVideoJs {

    private final BaseH5GameActivity activity;

    public RewardVideoJs(BaseH5GameActivity activity) {
        this.activity = activity;
    }

    public class RewardVideoJsInterface {

        @JavascriptInterface
        public boolean isRewardVideoEnabled() {
            // Enabled exactly when a reward video id is configured; an empty or null id counts as
            // disabled.
            return !TextUtils.isEmpty(AdConfig2.getRewardVideoId());
        }

        /**
         * Plays the reward video, then calls the page's function named callback with true when it
         * was watched to its end, false when it failed or was left.
         */
        @JavascriptInterface
        public void showRewardVideo(final String callback) {
            // JavaScript bridge calls arrive on a WebView background thread, so loading and
            // showing the ad is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideo(callback);
                }
            });
        }
    }

    private void loadRewardVideo(final String callback) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig2.getRewardVideoId())
                .setSupportDeepLink(true)
                .setRewardName("游戏奖励")
                .setRewardAmount(1)
                .setOrientation(1)
                .build();
        // Each request builds a new ad loader tied to the game activity.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.error("gamesdk_RewardVideoJs", "onError code: " + code + " message: " + message);
                // A failed load answers false at once, so the page is not left waiting.
                answer(callback, false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Kept per ad: it stays false unless a reward check passes, so closing the ad
                    // early answers false.
                    private boolean rewarded;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // The page hears back only when the ad closes, with the result of the last
                        // reward check.
                        answer(callback, rewarded);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        rewarded = rewardVerify;
                        // Pay-game screens do not extend H5GameActivity, so for them the result
                        // reaches only the page.
                        if (activity instanceof H5GameActivity) {
                            ((H5GameActivity) activity).E1(rewardVerify);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    private void answer(String callback, boolean rewarded) {
        if (!activity.isFinishing() && activity.getWebController() != null) {
            // For the callback "onReward" and a passed check, the script is
            // "javascript:onReward(true)". Nothing is sent once the activity is finishing or has
            // no controller.
            activity.getWebController().evaluateJs("javascript:" + callback + "(" + rewarded + ")");
        }
    }
}
