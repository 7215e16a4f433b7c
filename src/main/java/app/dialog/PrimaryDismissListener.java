/*
 * Click listener that dismisses the ErrorDialog it was built with; ErrorDialog sets it on its
 * primary button.
 */
package app.dialog;

import android.view.View;

public final class PrimaryDismissListener implements View.OnClickListener {
    public final ErrorDialog dialog;

    public PrimaryDismissListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
