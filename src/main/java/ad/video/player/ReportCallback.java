/*
 * Receives the coin-request result from RewardRequester and posts both strings to
 * AccountModuleR.HANDLER, where ReportRunnable shows the reward toast.
 */
package ad.video.player;

public final class ReportCallback implements RewardRequester.RewardRequestCallback {
    public final RewardCloseTask parent;

    public ReportCallback(RewardCloseTask rewardCloseTask) {
        this.parent = rewardCloseTask;
    }

    @Override
    public final void onCoinResult(String str, String str2) {
        AccountModuleR.HANDLER.post(new ReportRunnable(this, str, str2));
    }
}
