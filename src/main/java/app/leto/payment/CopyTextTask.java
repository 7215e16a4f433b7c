package app.leto.payment;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

/**
 * Passes the text and the activity from WebPayJsBridge.activity to WebPayJsBridge.c.
 */
public final class CopyTextTask implements Runnable {

    public final WebPayJsBridge activity;
    public final String text;

    public CopyTextTask(WebPayJsBridge activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        WebPayJsBridge.c(WebPayJsBridge.activity(activity), text);
    }
}
