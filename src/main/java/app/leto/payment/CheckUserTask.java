/*
 * Runnable that, when run, looks up the WebViewJsBridge's listener and asks it to checkUser;
 * nothing is read from the bridge when the task is built.
 */
package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class CheckUserTask implements Runnable {

    public final WebViewJsBridge payment;

    public CheckUserTask(WebViewJsBridge payment) {
        this.payment = payment;
    }

    /**
     * Skipped when WebViewJsBridge.listener returns null.
     */
    @Override
    public void run() {
        if (WebViewJsBridge.listener(payment) != null) {
            WebViewJsBridge.listener(payment).checkUser();
        }
    }
}
