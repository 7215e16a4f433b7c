/*
 * Glide load callback for an image ad. It puts the loaded drawable into the ad's ImageView, has
 * the owning AdViewProvider report exposure, then tells the ad listener the ad loaded, passing 1.
 */
package ad.video.player;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.listener.IGlideLoadListener;

public final class AdImageListener implements IGlideLoadListener {
    public final AdViewProvider owner;
    public final ImageView imageView;
    public final IAdListener listener;

    public AdImageListener(AdViewProvider owner, ImageView imageView, IAdListener listener) {
        this.owner = owner;
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        owner.reportExposure();
        IAdListener adListener = listener;
        // The listener is optional; the image and exposure steps run even when it is null.
        if (adListener != null) {
            adListener.onAdLoaded(1);
        }
    }
}
