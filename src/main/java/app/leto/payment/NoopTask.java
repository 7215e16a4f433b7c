package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

/**
 * Holds a WebViewJsBridge but does nothing when it runs.
 */
public final class NoopTask implements Runnable {

    public final WebViewJsBridge payment;

    public NoopTask(WebViewJsBridge payment) {
        this.payment = payment;
    }

    @Override
    public void run() {
    }
}
