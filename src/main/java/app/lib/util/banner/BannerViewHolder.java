/*
 * The page-drawing contract: createView builds a page's view, and onBind fills it with the data at
 * a position.
 */
package app.lib.util.banner;

import android.content.Context;
import android.view.View;

/** Draws one page of an MTBannerView: makes its view once, then binds each page's data to it. */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
