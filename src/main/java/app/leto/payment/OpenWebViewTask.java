package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;
import com.vallavan.lib.leto.main.WebViewActivity;

/**
 * Opens a web page for the WebPayJsBridge flow at the given page index.
 */
public final class OpenWebViewTask implements Runnable {

    public final WebPayJsBridge activity;
    public final String url;
    public final int pageIndex;

    public OpenWebViewTask(WebPayJsBridge activity, String url, int pageIndex) {
        this.activity = activity;
        this.url = url;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // url and pageIndex are passed to WebViewActivity.P unchanged.
        WebViewActivity.P(WebPayJsBridge.activity(activity), url, pageIndex);
    }
}
