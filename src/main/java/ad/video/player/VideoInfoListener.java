/*
 * Clears the cover image once the video starts rendering, so the background stays in view until
 * the first frame.
 */
package ad.video.player;

import android.media.MediaPlayer;

/**
 * Takes the cover image away once the video's first frame is drawn.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoAdView adView;

    public VideoInfoListener(VideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && adView.videoView != null) {
            adView.videoView.setBackground(null);
        }
        // Returns false, so the info event is not marked as handled.
        return false;
    }
}
