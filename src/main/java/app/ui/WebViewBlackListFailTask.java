/*
 * Main-thread task for a failed black-list check on WebViewActivity. It logs the error under the
 * tag from N, sets flag A to false as a black-listed channel would, and then calls O.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class WebViewBlackListFailTask implements Runnable {

    public final WebViewBlackListListener listener;
    public final String error;

    public WebViewBlackListFailTask(WebViewBlackListListener listener, String error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        LetoTrace.d(WebViewActivity.N(listener.activity), "black list fail: " + error);
        listener.activity.A = false;
        listener.activity.O();
    }
}
