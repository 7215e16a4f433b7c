/*
 * Closes the exit dialog without calling any callback, dismissing the helper's Dialog directly
 * rather than through the helper's dismiss.
 */
package app.ui.dialog;

import android.view.View;

public final class ExitDialogCloseListener implements View.OnClickListener {
    public final ExitDialogHelper helper;

    public ExitDialogCloseListener(ExitDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        ExitDialogHelper.getDialog(this.helper).dismiss();
    }
}
