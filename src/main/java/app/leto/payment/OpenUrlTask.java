/*
 * Runnable that opens url with an ACTION_VIEW intent from the WebViewJsBridge's activity, letting
 * Android pick the handling app.
 */
package app.leto.payment;

import android.content.Intent;
import android.net.Uri;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

public final class OpenUrlTask implements Runnable {

    public final WebViewJsBridge payment;
    public final String url;

    public OpenUrlTask(WebViewJsBridge payment, String url) {
        this.payment = payment;
        this.url = url;
    }

    @Override
    public void run() {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // Nothing is caught here, so if no app handles the URI the ActivityNotFoundException
        // reaches the code running this task.
        WebViewJsBridge.activity(payment).startActivity(browserIntent);
    }
}
