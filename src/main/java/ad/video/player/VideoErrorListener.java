/*
 * Releases the player, fires every error tracker of the ad's video without waiting for an answer,
 * then tells the dialog listener through onSelect with the MediaPlayer's what code.
 */
package ad.video.player;

import android.content.Context;
import android.media.MediaPlayer;

import ad.video.dialog.VideoAdDialogBuilder;

/**
 * The ad video cannot play: its error trackers are called and the player hears the failure.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoAdView adView;
    public final Context context;
    public final VideoAdDialogBuilder.VideoAdListener listener;

    public VideoErrorListener(VideoAdView adView, Context context, VideoAdDialogBuilder.VideoAdListener listener) {
        this.adView = adView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Released first, so the dialog listener finds no player still running.
        adView.release();
        if (adView.adBean != null && adView.adBean.video != null && adView.adBean.video.errortrackers != null) {
            for (String url : adView.adBean.video.errortrackers) {
                ReportSender.report(url, null);
            }
        }
        if (listener != null) {
            // For AdPlayCallback, onSelect means stop, which resets the module for a new load.
            listener.onSelect("video play error: " + what);
        }
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
