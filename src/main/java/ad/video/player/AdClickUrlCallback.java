/*
 * Handles the open action of the VideoDialog that AdClickListener shows for alternateClickUrl.
 * Action type 2 goes to the view's handleDownload; any other type opens that same URL with an
 * ACTION_VIEW intent.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import android.content.Intent;
import android.net.Uri;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

public final class AdClickUrlCallback implements VideoDialog.ActionCallback {
    public final AdClickListener outer;

    public AdClickUrlCallback(AdClickListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onOpenImage() {
        AdClickListener listener = outer;
        VideoAdView adView = listener.controller;
        MgcAdBean adBean = adView.adBean;
        if (adBean.adActionType == 2) {
            adView.handleDownload(listener.context);
            return;
        }
        Uri uri = Uri.parse(adBean.alternateClickUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // A null result from resolveActivity means no app can open the URI, so the launch is
        // skipped.
        if (intent.resolveActivity(outer.context.getPackageManager()) != null) {
            outer.context.startActivity(intent);
        }
    }
}
