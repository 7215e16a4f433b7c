/*
 * Handles the open action of the end-of-video HTML dialog that VideoEndListener shows. Action type
 * 2 downloads. Otherwise the ad's alternateClickUrl opens with an ACTION_VIEW intent; the endhtml
 * content is not used.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import android.content.Intent;
import android.net.Uri;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

public final class VideoEndHtmlCallback implements VideoDialog.ActionCallback {
    public final VideoEndListener outer;

    public VideoEndHtmlCallback(VideoEndListener listener) {
        this.outer = listener;
    }

    @Override
    public final void onOpenImage() {
        VideoPreparedListener holder = outer.holder;
        VideoAdView adView = holder.adView;
        MgcAdBean adBean = adView.adBean;
        if (adBean.adActionType == 2) {
            adView.handleDownload(holder.context);
            return;
        }
        Uri uri = Uri.parse(adBean.alternateClickUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The launch is skipped when no installed activity can handle the URI.
        if (intent.resolveActivity(outer.holder.context.getPackageManager()) != null) {
            outer.holder.context.startActivity(intent);
        }
    }
}
