/*
 * Close row handler. It notifies onClose first, because dismissDialog clears the listener it would
 * otherwise need.
 */
package app.module.runtime.game;

import android.view.View;

public final class ShareDialogCloseListener implements View.OnClickListener {
    public final ShareDialog dialog;
    public ShareDialogCloseListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		if(ShareDialog.listenerOf(this.dialog) != null) {
			ShareDialog.listenerOf(this.dialog).onClose();
		}

		this.dialog.dismissDialog();
	}


}
