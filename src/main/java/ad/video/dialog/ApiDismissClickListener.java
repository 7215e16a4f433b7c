/*
 * Click handler that dismisses the Dialog exposed by the given VideoDialog through its static
 * getDialog. It does not call the stored ActionCallback.
 */
package ad.video.dialog;

import android.view.View;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;

public final class ApiDismissClickListener implements View.OnClickListener {
    public final VideoDialog owner;
    public final VideoDialog.ActionCallback listener;

    public ApiDismissClickListener(VideoDialog owner, VideoDialog.ActionCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        VideoDialog.getDialog(this.owner).dismiss();
    }
}
