/*
 * Wraps closing a WebViewJsBridge's activity as a Runnable; the activity is fetched at run time,
 * not when the task is created.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class FinishTask implements Runnable {

    public final WebViewJsBridge payment;

    public FinishTask(WebViewJsBridge payment) {
        this.payment = payment;
    }

    /**
     * Ends the activity that WebViewJsBridge.activity returns.
     */
    @Override
    public void run() {
        WebViewJsBridge.activity(payment).finish();
    }
}
