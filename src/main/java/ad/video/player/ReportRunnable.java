/*
 * Shows the reward toast for a coin result. It takes the Context from the AccountModuleR reached
 * through ReportCallback, RewardCloseTask and RewardVideoListener, and passes both result strings
 * through unchanged.
 */
package ad.video.player;

import app.ui.dialog.RewardToast;

public final class ReportRunnable implements Runnable {
    public final ReportCallback parent;
    public final String url;
    public final String params;

    public ReportRunnable(ReportCallback reportCallback, String str, String str2) {
        this.parent = reportCallback;
        this.url = str;
        this.params = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RewardToast.showAppRewardToast(this.parent.parent.listener.manager.getContext(), this.url, this.params);
    }
}
