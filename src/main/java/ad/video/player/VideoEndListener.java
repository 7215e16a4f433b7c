/*
 * Runs when the ad video finishes: records full playback, shows an end card, then marks the view
 * finished. For the "yike" platform with finalAdFrom other than 3, the first set field among
 * endhtml, endurl, endimg and ext is used. In other cases, ext.endimgurl loads through Glide.
 * Dialogs opened here call back into this listener, which reaches the view and context through
 * VideoPreparedListener.
 */
package ad.video.player;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import app.ad.AdManager;
import ad.video.dialog.AdVideoDialog;
import app.guesslike.SystemInfoModule;

import com.vallavan.lib.leto.api.constant.Constant;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.util.GlideUtil;

public final class VideoEndListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreparedListener holder;

    public VideoEndListener(VideoPreparedListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        VideoAdView adView = holder.adView;
        MgcAdBean adBean = adView.adBean;
        // A missing bean or video data skips everything, including the state update at the end.
        if (adBean != null && adBean.video != null) {
            // Passes a play fraction of 1.0, the whole video, before any end card is shown.
            adView.checkPlayPercentage(1.0);
            AdConfig config = AdManager.getInstance().defaultConfig;
            MgcAdBean currentBean;
            // currentBean is assigned only once config is non-null and the platform matches, so
            // every branch that reads it has it set.
            if (config != null && "yike".equalsIgnoreCase(config.getPlatform()) && (currentBean = holder.adView.adBean).finalAdFrom != 3) {
                if (!TextUtils.isEmpty(currentBean.video.endhtml)) {
                    // An earlier apiCallback is dismissed and cleared before a new one is made, so
                    // only one is held at a time.
                    VideoDialog dialog = holder.adView.apiCallback;
                    if (dialog != null) {
                        dialog.dismissDialog();
                        holder.adView.apiCallback = null;
                    }
                    // The old dialog is dismissed even when landing pages are disabled, so in that
                    // case no dialog remains.
                    if (!SystemInfoModule.isLandingPageDisabled()) {
                        holder.adView.apiCallback = new VideoDialog();
                        VideoPreparedListener current = holder;
                        VideoAdView view = current.adView;
                        view.apiCallback.show(current.context, view.adBean.video.endhtml, Constant.yk_type_html, new VideoEndHtmlCallback(this));
                    }
                } else if (!TextUtils.isEmpty(holder.adView.adBean.video.endurl)) {
                    Uri uri = Uri.parse(holder.adView.adBean.video.endurl);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    if (intent.resolveActivity(holder.context.getPackageManager()) != null) {
                        holder.context.startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(holder.adView.adBean.video.endimg)) {
                    VideoDialog dialog = holder.adView.apiCallback;
                    if (dialog != null) {
                        dialog.dismissDialog();
                        holder.adView.apiCallback = null;
                    }
                    if (!SystemInfoModule.isLandingPageDisabled()) {
                        holder.adView.apiCallback = new VideoDialog();
                        VideoPreparedListener current = holder;
                        VideoAdView view = current.adView;
                        view.apiCallback.show(current.context, view.adBean.video.endimg, Constant.yk_type_image, new VideoEndImageCallback(this));
                    }
                } else if (holder.adView.adBean.video.ext != null) {
                    AdVideoDialog videoDialog = new AdVideoDialog();
                    VideoPreparedListener current = holder;
                    videoDialog.show(current.context, current.adView.adBean, new VideoEndButtonCallback(this));
                }
            } else {
                VideoExt ext = holder.adView.adBean.video.ext;
                if (ext != null && !TextUtils.isEmpty(ext.endimgurl)) {
                    Context context = holder.context;
                    // The context must be an Activity for this cast, and a destroyed one skips the
                    // load.
                    if (context != null && !((Activity) context).isDestroyed()) {
                        VideoPreparedListener current = holder;
                        GlideUtil.loadImageResource(current.context, current.adView.adBean.video.ext.endimgurl, new ImageCallback(this));
                    }
                }
            }
            VideoAdView view = holder.adView;
            // Whichever branch ran, lastPosition grows by one and the flags leave the view
            // finished, neither started nor paused.
            view.lastPosition += 1L;
            view.reportType = 3;
            view.started = false;
            view.paused = false;
            view.finished = true;
        }
    }
}
