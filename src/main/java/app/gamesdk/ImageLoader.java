/*
 * Image-loading hook passed to SDK init, which fills a view with a default drawable.
 */
package app.gamesdk;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String info, ImageView view, int defaultDrawableId);
}
