/*
 * Keeps remainingTime current, so a pause and resume can restart the countdown from the same
 * point.
 */
package ad.video.player;

import android.os.CountDownTimer;

/**
 * Counts down the ad video's remaining time: shows the seconds left each second and the close
 * button at the end.
 */
public final class RemainTimeTimer extends CountDownTimer {
    public final VideoAdView adView;

    public RemainTimeTimer(VideoAdView adView, long millis) {
        // Ticks once every 1000 ms.
        super(millis, 1000L);
        this.adView = adView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        adView.remainingTime = millisUntilFinished;
        // The seconds are cut down, not rounded: 14,999 ms left sends 14.
        adView.handler.obtainMessage(10084, (int) (millisUntilFinished / 1000)).sendToTarget();
    }

    @Override
    public final void onFinish() {
        // Reset to zero at the end so that remainingTime never holds a leftover tick value.
        adView.remainingTime = 0L;
        adView.handler.sendEmptyMessage(10083);
    }
}
