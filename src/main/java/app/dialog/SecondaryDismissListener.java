/*
 * Click listener that dismisses its ErrorDialog; ErrorDialog sets it as the secondary button's
 * default.
 */
package app.dialog;

import android.view.View;

public final class SecondaryDismissListener implements View.OnClickListener {
    public final ErrorDialog dialog;

    public SecondaryDismissListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
