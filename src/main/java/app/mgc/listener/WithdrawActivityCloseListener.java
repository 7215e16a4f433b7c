/*
 * View click handler that finishes the WithdrawActivity it was built with, closing that screen on
 * any click of the view.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.WithdrawActivity;

public final class WithdrawActivityCloseListener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public WithdrawActivityCloseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
