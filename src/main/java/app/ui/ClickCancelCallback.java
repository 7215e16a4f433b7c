/*
 * Completion hook that ActivityClickListener hands to u. When done, it reaches k0 through the
 * listener's activity, the same call the direct click path makes.
 */
package app.ui;

import app.callback.SimpleCallback;

import com.vallavan.lib.leto.main.LetoActivity;

// SimpleCallback：回调时调用 LetoActivity.k0
public final class ClickCancelCallback implements SimpleCallback {
    public final ActivityClickListener clickListener;

    public ClickCancelCallback(ActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDone() {
        LetoActivity.k0(this.clickListener.activity);
    }
}
