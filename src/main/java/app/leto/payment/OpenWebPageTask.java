package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;
import com.vallavan.lib.leto.main.WebViewActivity;

/**
 * Opens a web page for the WebViewJsBridge flow at the given page index.
 */
public final class OpenWebPageTask implements Runnable {

    public final WebViewJsBridge payment;
    public final String url;
    public final int pageIndex;

    public OpenWebPageTask(WebViewJsBridge payment, String url, int pageIndex) {
        this.payment = payment;
        this.url = url;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // url and pageIndex are passed to WebViewActivity.P unchanged.
        WebViewActivity.P(WebViewJsBridge.activity(payment), url, pageIndex);
    }
}
