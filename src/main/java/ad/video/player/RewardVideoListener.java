/*
 * Receives rewarded-video events and keeps the ready, loading and visible state of the
 * AccountModuleR in step with them. Load and dismissal hand their follow-up work to Runnables
 * posted on AccountModuleR.HANDLER. Exposure and click send tracking URLs once per ad, guarded by
 * the manager's exposed and clicked flags. Failures destroy the current ad and reload it while the
 * manager's retry budget lasts.
 */
package ad.video.player;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DialogUtil;

import app.ad.AdManager;

import java.util.List;

public final class RewardVideoListener implements IVideoAdListener {
    public final AccountModuleR manager;

    public RewardVideoListener(AccountModuleR manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(int i) {
        // A loaded ad is marked ready and no longer loading; subscribers hear about it from
        // RewardLoadRunnable on the handler.
        AccountModuleR.setAdReady(this.manager, true);
        AccountModuleR.setAdLoading(this.manager, false);
        AccountModuleR.HANDLER.post(new RewardLoadRunnable(this));
    }

    @Override
    public final void onClick() {
        List<String> list;
        // Click URLs are sent as stored, without macro replacement, and only on the first click
        // until onDismissed clears the flag.
        if (this.manager.clicked) {
            return;
        }
        MgcAdBean mgcAdBean = this.manager.adBean;
        if (mgcAdBean != null && (list = mgcAdBean.clickReportUrls) != null && list.size() > 0) {
            for (int i = 0; i < this.manager.adBean.clickReportUrls.size(); i++) {
                ReportSender.send(this.manager.adBean.clickReportUrls.get(i), null);
            }
        }
        MgcAdBean mgcAdBean2 = this.manager.adBean;
        if (mgcAdBean2 != null && !TextUtils.isEmpty(mgcAdBean2.mgcClickReportUrl)) {
            ReportSender.send(this.manager.adBean.mgcClickReportUrl, null);
        }
        this.manager.clicked = true;
    }

    @Override
    public final void onDismissed() {
        try {
            int i;
            String platform;
            // The current config is used only while a video ad object still exists. Otherwise the
            // default config is used, or platform "" and id 0 when there is no default.
            if (this.manager.videoAd == null || AdManager.getInstance().currentConfig == null) {
                if (AdManager.getInstance().defaultConfig != null) {
                    platform = AdManager.getInstance().defaultConfig.getPlatform();
                    i = AdManager.getInstance().defaultConfig.id;
                } else {
                    i = 0;
                    platform = "";
                }
            } else {
                platform = AdManager.getInstance().currentConfig.getPlatform();
                i = AdManager.getInstance().currentConfig.id;
            }
            this.manager.playing = false;
            AccountModuleR.setAdReady(this.manager, false);
            AccountModuleR.setAdLoading(this.manager, false);
            AccountModuleR.setAdVisible(this.manager, false);
            AccountModuleR accountModuleR = this.manager;
            // Clears all per-ad state and restores a retry budget of 3, so the next ad starts
            // fresh before the close task runs.
            accountModuleR.retryCount = 3;
            accountModuleR.videoAd = null;
            accountModuleR.adBean = null;
            accountModuleR.exposed = false;
            accountModuleR.clicked = false;
            accountModuleR.dialogShown = false;
            // leftVideoTimes drops by one for each dismissal that gets this far; an exception in
            // any earlier step skips both the decrement and the close task.
            MGCSharedModel.leftVideoTimes--;
            AccountModuleR.HANDLER.post(new RewardCloseTask(this, platform, i));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailed(String str) {
        if (this.manager.videoAd != null) {
            this.manager.videoAd.destroy();
            this.manager.videoAd = null;
        }
        // Only a retry state of 2 continues into the retry logic; any other state stops once the
        // failed ad is destroyed.
        if (AccountModuleR.getRetryState(this.manager) != 2) {
            return;
        }
        AccountModuleR.setAdReady(this.manager, false);
        AccountModuleR.setAdLoading(this.manager, true);
        AccountModuleR.setAdVisible(this.manager, false);
        AccountModuleR accountModuleR = this.manager;
        // retry loading until the retry budget is used up, then reset it
        int i = accountModuleR.retryCount - 1;
        accountModuleR.retryCount = i;
        // With a budget of 3, the first two failures each reload the ad (3 to 2, then 2 to 1). The
        // third failure reaches 0, calls onRetriesExhausted and restores the budget to 3.
        if (i > 0) {
            AccountModuleR.setAdLoading(accountModuleR, false);
            AccountModuleR.reloadAd(this.manager);
            return;
        }
        AccountModuleR.onRetriesExhausted(accountModuleR);
        this.manager.retryCount = 3;
    }

    @Override
    public final void onPresent() {
        // DialogUtil's dialog is dismissed on every presentation, even when the exposure was
        // already reported.
        DialogUtil.dismissDialog();
        if (this.manager.exposed) {
            return;
        }
        MgcAdBean mgcAdBean = this.manager.adBean;
        if (mgcAdBean != null && mgcAdBean.exposeReportUrls != null && this.manager.adBean.exposeReportUrls.size() > 0) {
            // Only the list stored under key "0" is sent, unchanged; other keys in
            // exposeReportUrls are ignored here.
            List<String> list = this.manager.adBean.exposeReportUrls.get("0");
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ReportSender.send(list.get(i), null);
                }
            }
        }
        MgcAdBean mgcAdBean2 = this.manager.adBean;
        if (mgcAdBean2 != null && !TextUtils.isEmpty(mgcAdBean2.mgcExposeReportUrl)) {
            ReportSender.send(this.manager.adBean.mgcExposeReportUrl, null);
        }
        this.manager.exposed = true;
    }

    @Override
    public final void onStimulateSuccess() {
        // Sends the same close event as RewardCloseTask, directly and without the coin request or
        // statistics.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isEnded", (Boolean) true);
        this.manager.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdClose", jsonObject.toString());
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoStart() {
    }
}
