/*
 * Passes an image tap on the landing page to VideoAdView.handleClick, reached through the end
 * button callback's holder, so the tap counts as a click on the ad.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;

/**
 * A tap in the end button's landing page follows the ad's click.
 */
public final class AdClickHandler implements VideoDialog.ActionCallback {
    public final VideoEndButtonCallback outer;

    public AdClickHandler(VideoEndButtonCallback callback) {
        this.outer = callback;
    }

    @Override
    public final void onOpenImage() {
        outer.outer.holder.adView.handleClick(outer.outer.holder.context);
    }
}
