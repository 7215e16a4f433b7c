/*
 * Starts the playback machinery once the video is ready. It reports the loaded trackers, attaches
 * the completion listener, starts the countdown and starts a 200 ms timer whose ticks go to the
 * view's handler. Because of the guard on videoDuration, a repeat prepare continues from the
 * remaining time rather than starting over.
 */
package ad.video.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The ad video is ready: its end is handled by VideoEndListener, the remaining time counts down
 * and a timer checks the play checkpoints while it plays.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoAdView adView;
    public final Context context;

    public VideoPreparedListener(VideoAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        adView.reportLoadedTrackers();
        adView.videoView.setOnCompletionListener(new VideoEndListener(this));
        // The duration is taken only on the first prepare. Later prepares keep the remaining time,
        // so the countdown continues where it stopped.
        if (adView.videoDuration <= 0) {
            adView.videoDuration = mp.getDuration();
            adView.remainingTime = adView.videoDuration;
        }
        adView.startCountdown(adView.remainingTime);
        // The old timer is cancelled first, so only one progress timer ever runs.
        if (VideoAdView.getProgressTimer(adView) != null) {
            VideoAdView.getProgressTimer(adView).cancel();
        }
        Timer timer = VideoAdView.setProgressTimer(adView, new Timer());
        // The Timer runs on its own background thread, so each 200 ms tick, the first with no
        // delay, is passed to the view's handler as message 10081 instead of touching views
        // directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                adView.handler.sendEmptyMessage(10081);
            }
        }, 0L, 200L);
    }
}
