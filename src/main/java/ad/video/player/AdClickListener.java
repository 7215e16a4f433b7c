/*
 * Click handler for a video ad view that chooses how the click is shown and then always calls
 * reportClick. With the "yike" platform and finalAdFrom other than 3, action type 2 downloads, and
 * other types open alternateClickUrl in a VideoDialog. Every other case shows an AdVideoDialog
 * whose action goes to AdClickActionCallback.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import android.content.Context;
import android.view.View;

import app.ad.AdManager;
import ad.video.dialog.AdVideoDialog;
import app.guesslike.SystemInfoModule;

import com.vallavan.lib.leto.api.constant.Constant;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

public final class AdClickListener implements View.OnClickListener {
    public final VideoAdView controller;
    public final Context context;

    public AdClickListener(VideoAdView adView, Context context) {
        this.controller = adView;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A null default config skips the "yike" branch and falls through to the AdVideoDialog
        // path at the end.
        AdConfig config = AdManager.getInstance().defaultConfig;
        if (config != null && "yike".equalsIgnoreCase(config.getPlatform())) {
            VideoAdView adView = controller;
            MgcAdBean adBean = adView.adBean;
            if (adBean.finalAdFrom != 3) {
                if (adBean.adActionType == 2) {
                    adView.handleDownload(context);
                    controller.reportClick();
                    return;
                }
                if (!SystemInfoModule.isLandingPageDisabled()) {
                    // The new VideoDialog is kept in apiCallback, where the end-of-video code can
                    // later dismiss it. With landing pages disabled nothing is shown, but the
                    // click is still reported.
                    controller.apiCallback = new VideoDialog();
                    VideoAdView view = controller;
                    view.apiCallback.show(context, view.adBean.alternateClickUrl, Constant.yk_type_url, new AdClickUrlCallback(this));
                }
                controller.reportClick();
                return;
            }
        }
        new AdVideoDialog().show(context, controller.adBean, new AdClickActionCallback(this));
        controller.reportClick();
    }
}
