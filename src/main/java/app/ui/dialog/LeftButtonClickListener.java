/*
 * Handles a click on the dialog's left button by running the caller's left listener, if one was
 * set, and then always dismissing the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class LeftButtonClickListener implements View.OnClickListener {
    public final ModalDialog dialog;

    public LeftButtonClickListener(ModalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (ModalDialog.getLeftClickListener(this.dialog) != null) {
            ModalDialog.getLeftClickListener(this.dialog).onClick(view);
        }

        this.dialog.dismiss();
    }
}
