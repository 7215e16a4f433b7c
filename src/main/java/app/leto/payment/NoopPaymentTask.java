package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

/**
 * Runs nothing; it only holds the WebViewJsBridge it was built with.
 */
public final class NoopPaymentTask implements Runnable {

    public final WebViewJsBridge payment;

    public NoopPaymentTask(WebViewJsBridge payment) {
        this.payment = payment;
    }

    /**
     * The body stays empty, so posting this task has no effect.
     */
    @Override
    public void run() {
        // Intentionally empty.
    }
}
