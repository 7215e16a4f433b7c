/*
 * Applies a black-list answer to WebViewActivity on the main thread. Flag A becomes false for a
 * black-listed channel; otherwise it becomes true and p0 is called. O runs afterward in both
 * cases.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class WebViewBlackListTask implements Runnable {

    public final WebViewBlackListListener listener;
    public final boolean inBlackList;

    public WebViewBlackListTask(WebViewBlackListListener listener, boolean inBlackList) {
        this.listener = listener;
        this.inBlackList = inBlackList;
    }

    @Override
    public final void run() {
        if (inBlackList) {
            listener.activity.A = false;
        } else {
            LetoTrace.d(WebViewActivity.N(listener.activity), "the channel not in black list~");
            listener.activity.A = true;
            WebViewActivity.p0(listener.activity);
        }
        // O comes last, so it runs with A already updated on either branch.
        listener.activity.O();
    }
}
