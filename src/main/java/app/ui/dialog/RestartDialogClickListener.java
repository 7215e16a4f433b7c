/*
 * Handles the confirm button of the restart dialog: it calls onConfirm when a callback was given,
 * then dismisses through the helper, which also clears the helper's stored callback.
 */
package app.ui.dialog;

import android.view.View;

public final class RestartDialogClickListener implements View.OnClickListener {
    public final RestartDialogHelper helper;
    public final RestartDialogHelper.RestartCallback callback;

    public RestartDialogClickListener(RestartDialogHelper helper, RestartDialogHelper.RestartCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onConfirm();
        }

        this.helper.dismiss();
    }
}
