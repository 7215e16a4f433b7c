package ad.video.dialog;

import android.content.DialogInterface;

import ad.video.player.VideoPlayer;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final VideoPlayer player;

    public VideoDismissListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        if (player != null) {
            player.D();
        }
    }
}
