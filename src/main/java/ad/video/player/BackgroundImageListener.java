/*
 * Glide load listener that sets the loaded drawable as the background of the controller's
 * VideoView.
 */
package ad.video.player;

import android.graphics.drawable.Drawable;
import android.widget.VideoView;

import com.pelnefen.game.base.listener.IGlideLoadListener;

public final class BackgroundImageListener implements IGlideLoadListener {
    public final VideoAdView controller;

    public BackgroundImageListener(VideoAdView adView) {
        this.controller = adView;
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        VideoView view = controller.videoView;
        // When the controller holds no VideoView, the drawable is dropped without error.
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
