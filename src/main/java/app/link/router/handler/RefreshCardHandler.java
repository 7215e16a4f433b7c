/*
 * Accepts a refresh_card URI only when both its scene and view_id query parameters are non-empty.
 */
package app.link.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.link.router.UriHandler;

public class RefreshCardHandler implements UriHandler {
    @Override
    public boolean canHandle(Uri uri) {
        // Missing either parameter makes Router return 801 for this host.
        String scene = uri.getQueryParameter("scene");
        if (TextUtils.isEmpty(scene)) {
            return false;
        }
        String viewId = uri.getQueryParameter("view_id");
        return !TextUtils.isEmpty(viewId);
    }

    @Override
    public void handle(Context context, Uri uri) {
    }

}
