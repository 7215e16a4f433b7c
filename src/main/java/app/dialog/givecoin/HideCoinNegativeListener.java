/*
 * Guarded click handler for a HideCoinDialog's negative button that reports BUTTON_NEGATIVE to the
 * dialog's listener, if one is set, and then closes the dialog.
 */
package app.dialog.givecoin;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.dialog.HideCoinDialog;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class HideCoinNegativeListener extends ClickGuard.GuardedOnClickListener {

    public final HideCoinDialog dialog;

    public HideCoinNegativeListener(HideCoinDialog dialog) {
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
