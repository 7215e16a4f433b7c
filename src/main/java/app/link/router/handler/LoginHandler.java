/*
 * Opens PhoneLoginActivity when logging in is allowed and the URI names a from value.
 */
package app.link.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.device.AppInfo2;
import app.link.router.UriHandler;

import com.cmcm.cmgame.activity.PhoneLoginActivity;

public class LoginHandler implements UriHandler {
    /**
     * Null or non-numeric input gives 0, so from="abc" passes canHandle yet launches with 0.
     */
    private int parseIntOrZero(String value) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public boolean canHandle(Uri uri) {
        if (!AppInfo2.canLogin()) {
            return false;
        }
        String fromStr = uri.getQueryParameter("from");
        return !TextUtils.isEmpty(fromStr);
    }

    @Override
    public void handle(Context context, Uri uri) {
        // No checks are repeated here; it relies on Router having called canHandle first.
        PhoneLoginActivity.launch(context, parseIntOrZero(uri.getQueryParameter("from")));
    }
}
