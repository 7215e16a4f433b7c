/*
 * Handles the action button of the AdVideoDialog that AdClickListener opens, reaching the ad bean
 * through that listener's VideoAdView. Action type 2 goes to the view's handleDownload; any other
 * type opens alternateClickUrl in an outside app.
 */
package ad.video.player;

import android.content.Intent;
import android.net.Uri;

import ad.video.dialog.AdVideoDialog;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

public final class AdClickActionCallback implements AdVideoDialog.AdActionListener {
    public final AdClickListener outer;

    public AdClickActionCallback(AdClickListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onAction() {
        AdClickListener listener = outer;
        VideoAdView adView = listener.controller;
        MgcAdBean adBean = adView.adBean;
        if (adBean.adActionType == 2) {
            adView.handleDownload(listener.context);
            return;
        }
        Uri uri = Uri.parse(adBean.alternateClickUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The launch is skipped when no activity resolves the intent, so startActivity never runs
        // without a handler.
        if (intent.resolveActivity(outer.context.getPackageManager()) != null) {
            outer.context.startActivity(intent);
        }
    }
}
