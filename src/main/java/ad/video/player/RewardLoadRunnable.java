/*
 * Posted from RewardVideoListener.onAdLoaded, it sends onAppRewardedVideoAdLoad with an empty JSON
 * object to subscribers, then calls AccountModuleR.notifyLoaded, both on AccountModuleR.HANDLER.
 */
package ad.video.player;

public final class RewardLoadRunnable implements Runnable {
    public final RewardVideoListener listener;

    public RewardLoadRunnable(RewardVideoListener rewardVideoListener) {
        this.listener = rewardVideoListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.manager.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdLoad", "{}");
        AccountModuleR.notifyLoaded(this.listener.manager);
    }
}
