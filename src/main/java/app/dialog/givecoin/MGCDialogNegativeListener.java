/*
 * Guarded click handler for an MGCDialog's negative button that reports BUTTON_NEGATIVE to the
 * dialog's listener, if one is set, and then closes the dialog.
 */
package app.dialog.givecoin;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.dialog.MGCDialog;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class MGCDialogNegativeListener extends ClickGuard.GuardedOnClickListener {

    public final MGCDialog dialog;

    public MGCDialogNegativeListener(MGCDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onClicked() {
        if (dialog._listener != null) {
            dialog._listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        // Dismissal runs even without a listener, and only after any listener has been notified.
        dialog.dismiss();
        return true;
    }
}
