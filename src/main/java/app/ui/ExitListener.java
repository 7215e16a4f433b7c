/*
 * Forwards the confirm choice of an exit prompt to LetoActivity.m0 for the held activity; the
 * activity is left untouched when the prompt is cancelled.
 */
package app.ui;

import com.vallavan.lib.leto.listener.IExitListener;
import com.vallavan.lib.leto.main.LetoActivity;

// IExitListener：确认时调用 LetoActivity.m0，取消时不做处理
public final class ExitListener implements IExitListener {
    public final LetoActivity activity;

    public ExitListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        LetoActivity.m0(this.activity);
    }

    @Override
    public final void onCancel() {
    }
}
