package app.shortcut.callback;

import app.ShortcutAsync;
import app.callback.ShortcutCallback;

import java.util.List;

public class ResultNotifier implements Runnable {

    public final List shortcuts;
    public final boolean success;
    public final ShortcutAsync.Wrapper holder;

    public ResultNotifier(ShortcutAsync.Wrapper holder, List shortcuts, boolean success) {
        this.holder = holder;
        this.shortcuts = shortcuts;
        this.success = success;
    }

    @Override
    public void run() {
        // The callback is read from the holder when this runs, not when it was posted, so a
        // callback cleared in between gets nothing.
        ShortcutCallback callback = holder.callback;
        if (callback != null) {
            callback.onSuccess(shortcuts, success);
        }
    }
}
