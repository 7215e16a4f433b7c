/*
 * Runnable that opens a QQ chat from the WebPayJsBridge's activity, showing a short toast when the
 * launch fails.
 */
package app.leto.payment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.vallavan.lib.leto.api.payment.WebPayJsBridge;

public final class OpenQqChatTask implements Runnable {

    public final WebPayJsBridge activity;
    public final String qq;

    public OpenQqChatTask(WebPayJsBridge activity, String qq) {
        this.activity = activity;
        this.qq = qq;
    }

    @Override
    public void run() {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            WebPayJsBridge.activity(activity).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Any exception, including ActivityNotFoundException when no app handles the URI, ends
            // in this toast.
            Toast.makeText(WebPayJsBridge.activity(activity), "未安装手Q或安装的版本不支持",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
