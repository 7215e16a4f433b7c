/*
 * Runnable that passes its stored shortcut list and success flag to the load callback's onLoaded
 * when run; with a null callback, run does nothing.
 */
package app.shortcut.callback;

import app.game.callback.LoadCallback;

import java.util.List;

public class ResultNotifier implements Runnable {

    public final List shortcuts;
    public final boolean success;
    public final LoadCallback holder;

    public ResultNotifier(LoadCallback holder, List shortcuts, boolean success) {
        this.holder = holder;
        this.shortcuts = shortcuts;
        this.success = success;
    }

    @Override
    public void run() {
        LoadCallback callback = holder;
        if (callback != null) {
            callback.onLoaded(shortcuts, success);
        }
    }
}
