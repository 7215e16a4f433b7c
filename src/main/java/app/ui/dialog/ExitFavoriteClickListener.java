/*
 * Handles the favorite-and-exit button: it calls the callback's onFavoriteExit when a callback was
 * given, then dismisses through the helper, which swallows any dismissal exception.
 */
package app.ui.dialog;

import android.view.View;

public final class ExitFavoriteClickListener implements View.OnClickListener {
    public final ExitDialogHelper helper;
    public final ExitDialogHelper.ExitDialogCallback callback;

    public ExitFavoriteClickListener(ExitDialogHelper helper, ExitDialogHelper.ExitDialogCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onFavoriteExit();
        }

        this.helper.dismiss();
    }
}
