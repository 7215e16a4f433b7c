/*
 * Builds each banner page from the item_banner layout and loads a DorvivoRPActivity's poster into
 * it with rounded corners. The banner calls createView and onBind through BannerViewHolder.
 * createView must run before onBind, because onBind draws into the image view that createView
 * stored. One holder keeps one view, so it draws a single page at a time.
 */
package app.lib.play.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.lib.util.banner.BannerViewHolder;
import app.ui2.ImageLoader;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libqq.R;
import com.lordarex.libsupport.bannerView.MTImageView;
import com.lordarex.dorvivo.response.DorvivoRPActivity;

/**
 * Binds one DorvivoRPActivity poster into a banner page. Only one image view is kept, so bind always
 * loads into the view from the most recent createView.
 */
public class RPActivityBannerHolder  implements BannerViewHolder<DorvivoRPActivity> {
    /**
     * Set by each createView and read by onBind. It is null until createView has run, so an onBind
     * before that has no view to load into.
     */
    private MTImageView bannerImage;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout root's own layout params are not applied
        // here. The banner attaches the returned view.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        // The cast assumes img_banner in item_banner is an MTImageView.
        bannerImage = (MTImageView) view.findViewById(R.id.img_banner);
        // Replaces the inflated params so the image fills its parent; the 18dp left and right
        // margins are then set on these new params.
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ((RelativeLayout.LayoutParams)bannerImage.getLayoutParams()).setMargins(
                ConfigSingleton.dpToPx(18),0,ConfigSingleton.dpToPx(18),0);
        return view;
    }

    @Override
    public void onBind(Context context, int position, DorvivoRPActivity t) {
        int cornerRadius = 8;
        int loadingRes = R.drawable.image_loading_default_horizontal;
        // The image is loaded with rounded corners of radius 8, and the horizontal loading
        // drawable shows until it arrives.
        ImageLoader.loadRounded(context, t.getPosterImage(), bannerImage, cornerRadius, loadingRes);
    }
}
