/*
 * Runnable posted by WebViewGameDetailCallback that calls WebViewActivity.o0 on the callback's
 * activity when it runs on the main looper.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;

public final class WebViewDetailRefresh implements Runnable {

    public final WebViewGameDetailCallback callback;

    public WebViewDetailRefresh(WebViewGameDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebViewActivity.o0(callback.activity);
    }
}
