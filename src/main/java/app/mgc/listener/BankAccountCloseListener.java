/*
 * View click handler that finishes the BankAccountActivity it was built with, so any click on that
 * view closes the screen.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.BankAccountActivity;

public final class BankAccountCloseListener implements View.OnClickListener {
    public final BankAccountActivity activity;

    public BankAccountCloseListener(BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
