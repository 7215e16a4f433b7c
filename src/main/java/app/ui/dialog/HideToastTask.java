/*
 * Runnable that hides the held toast view by setting it to GONE, so it stops taking layout space.
 */
package app.ui.dialog;

import android.view.View;

import com.vallavan.lib.leto.widget.ToastView;

public final class HideToastTask implements Runnable {
    public final ToastView view;

    public HideToastTask(ToastView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
