/*
 * Toggles the ad video on a tap, keeping the countdown in step with playback.
 */
package ad.video.player;

import android.content.Context;
import android.view.View;

/**
 * A tap on the ad video pauses it, or goes on playing it from where it stopped.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoAdView adView;
    public final Context context;

    public PlayPauseClickListener(VideoAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored after the video has finished or its view has been released.
        if (adView.videoView == null || adView.finished) {
            return;
        }
        if (adView.videoView.isPlaying()) {
            adView.pause();
        } else {
            adView.onVideoTap();
            adView.videoView.start();
            adView.paused = false;
            // A new countdown starts from the time left when the video paused. For example, a
            // pause at 12,400 ms left starts a new 12,400 ms timer, so the close button appears as
            // if the video had never stopped.
            adView.startCountdown(adView.remainingTime);
        }
    }
}
