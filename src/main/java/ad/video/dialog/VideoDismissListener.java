/*
 * Releases the video player whenever its dialog is dismissed, whatever caused the dismissal; a
 * null player is ignored.
 */
package ad.video.dialog;

import android.content.DialogInterface;

import ad.video.player.VideoAdView;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final VideoAdView player;

    public VideoDismissListener(VideoAdView player) {
        this.player = player;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        if (player != null) {
            player.release();
        }
    }
}
