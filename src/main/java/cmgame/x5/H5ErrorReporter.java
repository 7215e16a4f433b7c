package cmgame.x5;

import app.stat.event.LoadWebViewEvent;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Load errors of the X5 game page, reported like app.ad2.WebErrorReporter's: 3 for a resource
 * error, 4 for SSL, 5 for HTTP; from is the game.
 */
public class H5ErrorReporter {

    public static void reportReceivedError(WebResourceRequest request, WebResourceError error, String from, boolean isX5) {
        LoadWebViewEvent.reportDetail(3, from, request.getUrl().toString(), String.valueOf(error.getDescription()),
                String.valueOf(error.getErrorCode()), isX5);
    }

    public static void reportHttpError(WebResourceRequest request, WebResourceResponse response, String from, boolean isX5) {
        LoadWebViewEvent.reportDetail(5, from, request.getUrl().toString(), "", String.valueOf(response.getStatusCode()), isX5);
    }

    public static void reportSslError(WebView view, SslError error, String from, boolean isX5) {
        LoadWebViewEvent.reportDetail(4, from, view.getUrl(), "", "", isX5);
    }
}
