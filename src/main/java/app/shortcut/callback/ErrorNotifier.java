/*
 * Runnable that passes its stored throwable to the load callback's onFailure when run, and does
 * nothing when the callback is null.
 */
package app.shortcut.callback;

import app.game.callback.LoadCallback;

public class ErrorNotifier implements Runnable {

    public final Throwable error;
    public final LoadCallback holder;

    public ErrorNotifier(LoadCallback holder, Throwable error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        LoadCallback callback = holder;
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
