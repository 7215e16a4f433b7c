/*
 * Guarded click handler for a HideCoinDialog's positive button that reports BUTTON_POSITIVE to the
 * dialog's listener, if one is set, and then closes the dialog.
 */
package app.dialog.givecoin;

import android.content.DialogInterface;

import com.vallavan.lib.leto.mgc.dialog.HideCoinDialog;
import com.vallavan.lib.leto.widget.ClickGuard;

public final class HideCoinPositiveListener extends ClickGuard.GuardedOnClickListener {

    public final HideCoinDialog dialog;

    public HideCoinPositiveListener(HideCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onClicked() {
        if (dialog._listener != null) {
            dialog._listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // Dismissal runs even without a listener, and only after any listener has been notified.
        dialog.dismiss();
        return true;
    }
}
