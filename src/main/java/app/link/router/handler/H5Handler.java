/*
 * Opens CommonWebviewActivity on the page given by the url query parameter, with an optional
 * numeric source.
 */
package app.link.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.link.router.UriHandler;

import com.cmcm.cmgame.activity.CommonWebviewActivity;

public class H5Handler implements UriHandler {

    /**
     * A missing, empty or non-numeric source gives 0, so "12" gives 12 and "abc" gives 0.
     */
    private int parseSource(Uri uri) {
        String sourceStr = uri.getQueryParameter("source");
        try {
            if (!TextUtils.isEmpty(sourceStr)) {
                return Integer.parseInt(sourceStr);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public boolean canHandle(Uri uri) {
        String url = uri.getQueryParameter("url");
        return URLUtil.isValidUrl(url);
    }

    @Override
    public void handle(Context context, Uri uri) {
        // The URL check is repeated so that a direct call skipping Router still never launches an
        // invalid URL.
        if (!canHandle(uri)) {
            return;
        }
        String url = uri.getQueryParameter("url");
        int source = parseSource(uri);
        CommonWebviewActivity.launch(context, url, source);
    }
}
