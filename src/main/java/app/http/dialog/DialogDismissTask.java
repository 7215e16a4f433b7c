/*
 * Runnable that closes the shared loading dialog through DialogUtil, touching it only when
 * DialogUtil reports it as showing.
 */
package app.http.dialog;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

/**
 * Dismisses the loading dialog if it is showing.
 */
public final class DialogDismissTask implements Runnable {
    public final HttpCallbackDecode callback;

    public DialogDismissTask(HttpCallbackDecode callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The check turns the task into a no-op when no dialog is up.
        if (DialogUtil.isShowing()) {
            DialogUtil.dismissDialog();
        }
    }
}
