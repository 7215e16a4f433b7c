/*
 * Implements AdProvider on top of this package's GdtBannerAd, GdtInterstitial2Ad and GdtRewardAd.
 * initAd must run first: it stores the activity, the banner container and the game name and id,
 * and reads the app and slot ids from GameSdkManager's config. Each load method creates its
 * wrapper once and asks it to load, and each show method passes on to the wrapper and returns
 * false if the wrapper was never created. Every public method except hideBannerAd and destroyAd
 * first checks that the activity is still usable. destroyAd clears the activity, so later calls
 * fail that check until initAd runs again.
 */
package app.ad.gdt;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import app.gamesdk.core.GameSdkManager;
import app.ad3.AdProvider;
import app.ad3.VideoAdCallback;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * @desc 广点通游戏广告 banner 和 reward
 */
public class GdtGameAd implements AdProvider {
    private static final String LOG_TAG = "gamesdk_GDTGameAd";

    private Activity activity;
    private String gameName;
    private String gameId;
    private ViewGroup container;

    private String appId;
    private String rewardCodeId;
    private String bannerCodeId;

    private String interstitialCodeId;
    private String interstitialPostId;

    private GdtBannerAd bannerAd;
    private GdtInterstitial2Ad interstitialAd;
    private GdtRewardAd rewardAd;

    /**
     * @desc activity被销毁或结束
     */
    private boolean isActivityUnavailable() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can only
        // be checked for finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity == null || activity.isDestroyed() || activity.isFinishing();
        } else {
            return activity == null || activity.isFinishing();
        }
    }

    /**
     * @desc 显示插屏广告
     */
    @Override
    public boolean showInteractionAd() {
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "showInteractionAd activity destroyed");
            // When the activity is no longer usable, both showInteractionAd and showBannerAd take
            // the banner down before returning false.
            hideBannerAd();
            return false;
        }

        // This stays false when loadInteractionAd was never called, because the wrapper is created
        // only there.
        boolean showRes = false;
        if (interstitialAd != null) {
            showRes = interstitialAd.show();
        }

        Log.i(LOG_TAG, "showInteractionAd and showRes: " + showRes);

        return showRes;
    }

    /**
     * @desc 加载banner广告
     */
    @Override
    public void loadBannerAd() {
        Log.i(LOG_TAG, "loadBannerAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadBannerAd activity destroyed");
            return;
        }

        if (bannerAd == null) {
            // The wrapper keeps the container it was built with, so a later initAd with a
            // different bannerContainer does not reach an existing banner wrapper.
            bannerAd = new GdtBannerAd(activity, container);
        }

        // The game name and id fill the wrapper's appName and gameId parameters, which it uses
        // only for reporting.
        bannerAd.loadAd(appId, bannerCodeId, gameName, gameId);
    }

    /**
     * @desc 显示banner广告
     * @return true or false
     */
    @Override
    public boolean showBannerAd() {
        Log.i(LOG_TAG, "showBannerAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadBannerAd activity destroyed");
            hideBannerAd();
            return false;
        }

        boolean showRes = false;
        if (bannerAd != null) {
            showRes = bannerAd.show();
        }

        Log.i(LOG_TAG, "showBannerAd and showRes: " + showRes);

        return showRes;
    }

    /**
     * @desc 隐藏banner
     */
    @Override
    public void hideBannerAd() {
        Log.i(LOG_TAG, "hideBannerAd");
        if (bannerAd != null) {
            bannerAd.hide();
        }
    }

    /**
     * @desc 销毁广告对象
     */
    @Override
    public void destroyAd() {
        Log.i(LOG_TAG, "destroyAd");

        // The activity is cleared first, so any method called afterwards fails
        // isActivityUnavailable.
        activity = null;
        if (rewardAd != null) {
            // Each wrapper is released and set to null so the next load call builds a new one.
            rewardAd.release();
            rewardAd = null;
        }

        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }

        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    /**
     * @desc 显示模板reward广告
     */
    @Override
    public boolean showRewardAd(VideoAdCallback callback) {
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "showRewardAd activity destroyed");
            return false;
        }

        boolean showRes = false;
        if (rewardAd != null) {
            // The callback is passed in on every show and replaces whatever the reward wrapper
            // held before.
            showRes = rewardAd.show(callback);
        }

        Log.i(LOG_TAG, "showRewardAd and showRes: " + showRes);

        return showRes;
    }

    /**
     * @desc 加载模板reward广告
     */
    @Override
    public void loadRewardAd() {
        Log.i(LOG_TAG, "loadRewardAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadRewardAd activity destroyed");
            return;
        }

        if (rewardAd == null) {
            rewardAd = new GdtRewardAd(activity);
        }

        rewardAd.loadAd(appId, rewardCodeId, gameName, gameId);
    }

    /**
     * @desc 初始化广告对象
     */
    @Override
    public void initAd(Activity activity, GameInfo gameInfo, ViewGroup bannerContainer,
        ViewGroup interactionContainer) {
        Log.i(LOG_TAG, "initAd");

        this.activity = activity;
        // This is checked right after the assignment: a null, finishing or destroyed activity
        // leaves every id and the container unset.
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "initAd error activity is null");
            return;
        }

        gameName = gameInfo.getName();
        gameId = gameInfo.getGameId();

        // The ids are read once, here; later config changes are not seen until initAd runs again.
        appId = GameSdkManager.getConfig().getGdtInfo().getAppId();
        rewardCodeId = GameSdkManager.getConfig().getGdtInfo().getRewardCodeId();
        bannerCodeId = GameSdkManager.getConfig().getGdtInfo().getBannerCodeId();

        interstitialCodeId = GameSdkManager.getConfig().getGdtInfo().getInterstitialCodeId();
        interstitialPostId = GameSdkManager.getConfig().getGdtInfo().getInterstitialPostId();
        container = bannerContainer;
    }

    /**
     * @desc 加载插屏广告
     */
    @Override
    public void loadInteractionAd() {
        Log.i(LOG_TAG, "loadInteractionAd");
        if (isActivityUnavailable()) {
            Log.i(LOG_TAG, "loadInteractionAd activity destroyed");
            return;
        }

        if (interstitialAd == null) {
            // The wrapper takes interstitialPostId as its codeId and gameName as its postId and
            // keeps them for life, reloading with them after each close.
            interstitialAd = new GdtInterstitial2Ad(activity, appId, interstitialPostId,
                gameName);
        }

        interstitialAd.loadAd();
    }
}
