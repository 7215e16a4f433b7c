/*
 * Close handler for the full-screen dialog built by VideoAdDialogBuilder. It dismisses the dialog,
 * which also fires the dialog's dismiss listener, and then reports onClose to the VideoAdListener.
 * Each step is skipped when its target is null.
 */
package ad.video.dialog;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final FullScreenDialog dialog;
    public final VideoAdDialogBuilder.VideoAdListener listener;

    public DialogCloseClickListener(FullScreenDialog dialog, VideoAdDialogBuilder.VideoAdListener videoAdListener) {
        this.dialog = dialog;
        listener = videoAdListener;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.listener != null) {
            this.listener.onClose();
        }
    }
}
