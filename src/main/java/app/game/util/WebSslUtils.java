/*
 * Shows a certificate-failure toast for a game page, skipping activities that are gone or
 * finishing.
 */
package app.game.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/** Tells the player that a game page's certificate failed. */
public class WebSslUtils {
    public static void showSslError(Activity activity, String message) {
        // Skips a null or finishing activity, where a toast tied to it would serve no purpose.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty message falls back to the built-in default text.
        Toast.makeText(activity, TextUtils.isEmpty(message) ? "网页证书校验失败" : message, Toast.LENGTH_SHORT).show();
    }
}
