package ad.listener;

/**
 * Listener of the Ad Event which was called by SDK
 */

public interface AdEventListener {
    /**
     * Callbacks a shown ad forwards to the app.
     */
    void onAdShown();

    /**
     * 广告发奖励
     */
    void onAdRewarded();

    /**
     * 广告被跳过
     */
    void onAdSkipped();

    void onVideoMuteChanged(boolean mute);

    /**
     * 广告视频播放完
     */
    void onVideoEnd();

    /**
     * 广告视频开始播放
     */
    void onVideoStart();

    void onAdClicked();

    void onAdClosed();
}
