/*
 * Same chat launch as OpenQqChatTask, but run against a WebViewJsBridge's activity instead of a
 * WebPayJsBridge's.
 */
package app.leto.payment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.vallavan.lib.leto.api.payment.WebViewJsBridge;

/**
 * Opens a QQ chat for the WebViewJsBridge flow; any failure shows a toast.
 */
public final class QqChatFallbackTask implements Runnable {

    public final WebViewJsBridge payment;
    public final String qq;

    public QqChatFallbackTask(WebViewJsBridge payment, String qq) {
        this.payment = payment;
        this.qq = qq;
    }

    @Override
    public void run() {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            // startActivity is what fails when no app can open the mqqwpa scheme, so it must stay
            // inside the try.
            WebViewJsBridge.activity(payment).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(WebViewJsBridge.activity(payment), "未安装手Q或安装的版本不支持",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
