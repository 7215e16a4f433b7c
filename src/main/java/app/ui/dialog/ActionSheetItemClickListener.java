/*
 * Handles clicks for every row of an ActionSheetDialog: it reports the row's Integer index tag to
 * the dialog's listener when one is set, then always dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ActionSheetItemClickListener implements View.OnClickListener {
    public final ActionSheetDialog owner;

    public ActionSheetItemClickListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (ActionSheetDialog.getListener(this.owner) != null) {
            ActionSheetDialog.getListener(this.owner).onItemClick((Integer) view.getTag());
        }

        this.owner.dismiss();
    }
}
