package app.http.dialog;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;

/**
 * Shows the loading dialog configured on the given HTTP callback.
 */
public final class DialogShowTask implements Runnable {
    public final HttpCallbackDecode callback;

    public DialogShowTask(HttpCallbackDecode callback) {
        this.callback = callback;
    }

    /**
     * The values are read from the callback when run() executes, not when the task is built, so
     * changes made after construction are picked up.
     */
    @Override
    public final void run() {
        DialogUtil.showDialog(callback.mContext, callback.loadMsg, callback.loadingCancel);
    }
}
