package app.shortcut.callback;

import app.ShortcutAsync;
import app.callback.ShortcutCallback;

public class ErrorNotifier implements Runnable {

    public final Throwable error;
    public final ShortcutAsync.Wrapper holder;

    public ErrorNotifier(ShortcutAsync.Wrapper holder, Throwable error) {
        this.holder = holder;
        this.error = error;
    }

    @Override
    public void run() {
        // Read at run time; if the holder's callback was cleared meanwhile, the error is silently
        // dropped.
        ShortcutCallback callback = holder.callback;
        if (callback != null) {
            callback.onError(error);
        }
    }
}
