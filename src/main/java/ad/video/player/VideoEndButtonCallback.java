/*
 * Handles the button of the AdVideoDialog that VideoEndListener shows after playback when none of
 * the end HTML, URL or image fields is set. Action type 2 starts a download. Otherwise the ext
 * endbuttonurl opens in a VideoDialog held in apiCallback, and that dialog's own action goes to
 * AdClickHandler.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import ad.video.dialog.AdVideoDialog;
import app.guesslike.SystemInfoModule;

import com.vallavan.lib.leto.api.constant.Constant;

public final class VideoEndButtonCallback implements AdVideoDialog.AdActionListener {
    public final VideoEndListener outer;

    public VideoEndButtonCallback(VideoEndListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onAction() {
        VideoPreparedListener holder = outer.holder;
        VideoAdView adView = holder.adView;
        if (adView.adBean.adActionType == 2) {
            adView.handleDownload(holder.context);
            return;
        }
        // With landing pages disabled, a tap on a non-download ad does nothing.
        if (!SystemInfoModule.isLandingPageDisabled()) {
            // An earlier apiCallback is dismissed and cleared, so only one is held.
            VideoDialog dialog = outer.holder.adView.apiCallback;
            if (dialog != null) {
                dialog.dismissDialog();
                outer.holder.adView.apiCallback = null;
            }
            outer.holder.adView.apiCallback = new VideoDialog();
            VideoPreparedListener current = outer.holder;
            VideoAdView view = current.adView;
            view.apiCallback.show(current.context, view.adBean.video.ext.endbuttonurl, Constant.yk_type_url, new AdClickHandler(this));
        }
    }
}
