/*
 * Finishes a rewarded video after RewardVideoListener.onDismissed has reset the manager's state
 * and posted this task to AccountModuleR.HANDLER. It hides the ad container and tells subscribers
 * the video closed, with isEnded true. It then requests coins, whose result comes back through
 * ReportCallback, notifies any Leto reward listener with the platform, and logs a play-finished
 * statistic. The platform and origin are the AdManager config values chosen at dismissal.
 */
package ad.video.player;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;

public final class RewardCloseTask implements Runnable {
    public final RewardVideoListener listener;
    public final String platform;
    public final int origin;

    public RewardCloseTask(RewardVideoListener rewardVideoListener, String str, int i) {
        this.listener = rewardVideoListener;
        this.platform = str;
        this.origin = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The container may be absent; when it is present, visibility 8 (GONE) removes it from the
        // layout.
        if (this.listener.manager.adContainer != null) {
            this.listener.manager.adContainer.setVisibility(8);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isEnded", (Boolean) true);
        this.listener.manager.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", jsonObject.toString());
        // The coin request is asynchronous; the toast appears later, when ReportCallback posts the
        // result back to the handler.
        RewardRequester.requestCoins(this.listener.manager.getContext(), this.listener.manager.config.getAppId(), "0", new ReportCallback(this));
        if (Leto.getInstance().getLetoAdRewardListener() != null) {
            Leto.getInstance().getLetoAdRewardListener().onVideoAdComplete(this.platform, this.listener.manager.config.getAppId());
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setAd_type(5);
        adInfo.setApp_id(this.listener.manager.config.getAppId());
        adInfo.setChannel_id(BaseAppUtil.getChannelID(this.listener.manager.getContext()));
        adInfo.setMobile(LoginManager.getMobile(this.listener.manager.getContext()));
        adInfo.setOrigin(this.origin);
        // The AdInfo built above is sent as JSON, along with the finished event's ordinal and the
        // config's scene, client key, package type, game version and compact values.
        GameStatisticManager.statisticGameLog(this.listener.manager.getContext(), this.listener.manager.config.getAppId(), StatisticEvent.LETO_VIDEO_AD_PLAY_FINISHED.ordinal(), this.listener.manager.config.getScene(), this.listener.manager.config.getClientKey(), 0L, 0, "", this.listener.manager.config.getPackageType(), this.listener.manager.config.getMgcGameVersion(), new Gson().toJson(adInfo), this.listener.manager.config.getCompact(), 0, null);
    }
}
