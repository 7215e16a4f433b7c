package app.leto.payment;

import com.vallavan.lib.leto.api.payment.t;
import com.vallavan.lib.leto.main.WebViewActivity;

/**
 * Opens a web page for the t flow at the given page index.
 */
public final class OpenWebPageTask implements Runnable {

    public final t payment;
    public final String url;
    public final int pageIndex;

    public OpenWebPageTask(t payment, String url, int pageIndex) {
        this.payment = payment;
        this.url = url;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // url and pageIndex are passed to WebViewActivity.P unchanged.
        WebViewActivity.P(t.g(payment), url, pageIndex);
    }
}
