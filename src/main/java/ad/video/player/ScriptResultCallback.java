/*
 * Receives the onAppHide script result and ignores its value. It posts DismissAndReloadRunnable so
 * the dialog work runs on the main thread.
 */
package ad.video.player;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    public final AdHideRunnable host;

    public ScriptResultCallback(AdHideRunnable runnable) {
        this.host = runnable;
    }

    @Override
    public final void onReceiveValue(Object value) {
        MainThreadHandler.getInstance().post(new DismissAndReloadRunnable(this));
    }
}
