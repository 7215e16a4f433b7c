/*
 * Completion callback that moves a finished MediaPlayer back to position 0, so the player sits at
 * the start for its next playback. It is built with the scan capture activity it serves.
 */
package app.scan.listener;

import android.media.MediaPlayer;

import com.vallavan.lib.leto.scancode.ui.activity.ScanCaptureActivity;

/**
 * Rewinds the player to the start when playback completes.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ScanCaptureActivity activity;

    public PlaybackCompletionListener(ScanCaptureActivity proxy) {
        this.activity = proxy;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
