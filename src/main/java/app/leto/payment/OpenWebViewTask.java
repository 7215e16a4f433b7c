package app.leto.payment;

import com.vallavan.lib.leto.api.payment.a_2;
import com.vallavan.lib.leto.main.WebViewActivity;

/**
 * Opens a web page for the a_2 flow at the given page index.
 */
public final class OpenWebViewTask implements Runnable {

    public final a_2 activity;
    public final String url;
    public final int pageIndex;

    public OpenWebViewTask(a_2 activity, String url, int pageIndex) {
        this.activity = activity;
        this.url = url;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // url and pageIndex are passed to WebViewActivity.P unchanged.
        WebViewActivity.P(a_2.a(activity), url, pageIndex);
    }
}
