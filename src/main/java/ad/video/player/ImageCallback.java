/*
 * A loaded end image becomes the video view's background. Nothing happens when the view has
 * already been released.
 */
package ad.video.player;

import android.graphics.drawable.Drawable;

import com.pelnefen.game.base.listener.IGlideLoadListener;

/**
 * Shows the end image in the place of the finished video.
 */
public final class ImageCallback implements IGlideLoadListener {
    public final VideoEndListener listener;

    public ImageCallback(VideoEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        if (listener.holder.adView.videoView != null) {
            listener.holder.adView.videoView.setBackground(drawable);
        }
    }
}
