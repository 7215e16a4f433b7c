/*
 * Click listener that closes the login dialog through its LoginDialogFactory, whose dismiss
 * ignores a dialog not yet created.
 */
package app.login;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final LoginDialogFactory owner;

    public DismissClickListener(LoginDialogFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
