/*
 * Handles a click on the dialog's right button by running the caller's right listener, if one was
 * set, and then always dismissing the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class RightButtonClickListener implements View.OnClickListener {
    public final ModalDialog dialog;

    public RightButtonClickListener(ModalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (ModalDialog.getRightClickListener(this.dialog) != null) {
            ModalDialog.getRightClickListener(this.dialog).onClick(view);
        }

        this.dialog.dismiss();
    }
}
