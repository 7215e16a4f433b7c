/*
 * Main-thread task for a failed black-list check on WebViewFragment. It logs the error under the
 * fragment's log tag, turns gameCenterSupported off as a black-listed channel would, and then
 * calls updateButtons.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class WebViewFragmentBlackListFailTask implements Runnable {

    public final WebViewFragmentBlackListListener listener;
    public final String error;

    public WebViewFragmentBlackListFailTask(WebViewFragmentBlackListListener listener, String error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        LetoTrace.d(WebViewFragment.getLogTag(listener.fragment), "black list fail: " + error);
        listener.fragment.gameCenterSupported = false;
        listener.fragment.updateButtons();
    }
}
