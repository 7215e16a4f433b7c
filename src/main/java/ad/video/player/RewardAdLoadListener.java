/*
 * Receives the ad server's answer for a rewarded video. A playable first bean becomes the module's
 * ad, is reported and shown. An error, or a bean without video, sends the module to the platform
 * video and then the default ad.
 */
package ad.video.player;

import ad.yike.AdListener;

import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;

/**
 * The ad server's answer to a rewarded video request: its first video ad becomes the module's,
 * ready to play in the video dialog. Without one, or when the server hands the slot to a
 * platform, the module falls back.
 */
public final class RewardAdLoadListener implements AdListener {
    public final AccountModuleR owner;
    public final AdConfig adConfig;

    public RewardAdLoadListener(AccountModuleR owner, AdConfig adConfig) {
        this.owner = owner;
        this.adConfig = adConfig;
    }

    @Override
    public final void onLoaded(List<MgcAdBean> beans) {
        // Only the first bean is used. YikeRequester calls onLoaded only with a non-empty list.
        MgcAdBean bean = beans.get(0);
        // A bean with no video, or one that names a fallback ad, is treated like an error.
        if (bean.video == null || bean.fallbackAd != null) {
            AccountModuleR.loadFallback(owner);
            return;
        }
        owner.adBean = bean;
        // Fixed at 640x360, as for a kept default ad.
        bean.width = 640;
        bean.height = 360;
        bean.finalAdFrom = 1;
        bean.appId = adConfig.getApp_id();
        bean.posId = adConfig.getVideo_pos_id();
        // The ids must be set first, because reportAdDot reads them from the bean to build the
        // tracking URLs.
        AccountModuleR.reportAdDotFor(owner, adConfig.id);
        AccountModuleR.setAdReady(owner, true);
        AccountModuleR.setAdLoading(owner, false);
        // The game hears about the load before the check that may show the ad is posted.
        owner.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdLoad", "{}");
        AccountModuleR.notifyLoaded(owner);
    }

    @Override
    public final void onError(String message) {
        AccountModuleR.loadFallback(owner);
    }
}
