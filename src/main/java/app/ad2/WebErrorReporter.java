/*
 * Passes WebView failure callbacks on to LoadWebViewEvent.reportDetail with a numeric type: 3 for
 * a resource error, 4 for an SSL error and 5 for an HTTP error. sendError drops these reports when
 * no network is available. Any exception thrown while building a report is swallowed, so the
 * WebView callback never throws. reportInfo and reportWarning send levels 1 and 2 through
 * LoadWebViewEvent.report, without the network check.
 */
package app.ad2;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.device.AppInfo2;
import app.device.NetworkUtil;
import app.stat.event.LoadWebViewEvent;

public class WebErrorReporter {

    private static void sendError(int errorType, String from, String errorUrl, String errorMessage, String errorCode,
                                  boolean isX5) {
        Context context = AppInfo2.getContext();
        // Error reports are skipped when the device is offline.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }

        LoadWebViewEvent.reportDetail(errorType, from, errorUrl, errorMessage, errorCode, isX5);
    }

    public static void onReceivedError(WebResourceRequest request, WebResourceError error, String from, boolean isX5){
        try {
            String errorCode = "";
            String errorMessage = "";
            // The error code and description need API 23; below that both are sent as empty
            // strings.
            if (Build.VERSION.SDK_INT >= 23) {
                errorCode = String.valueOf(error.getErrorCode());
                errorMessage = error.getDescription().toString();
            }

            // The request URL needs API 21, so below 21 no resource error is reported at all.
            if (Build.VERSION.SDK_INT >= 21) {
                sendError(3,from, request.getUrl().toString(), errorMessage , errorCode, isX5);
            }

        } catch (Exception ex) {
        }
    }

    public static void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse,String from, boolean isX5) {
        try {
            // Below API 21 the report is still sent, with an empty status code and an empty URL.
            String statusCode = Build.VERSION.SDK_INT >= 21 ? String.valueOf(errorResponse.getStatusCode()) : "";
            sendError(5,from, Build.VERSION.SDK_INT >= 21 ? request.getUrl().toString(): "", "", statusCode,isX5);

        } catch (Exception ex) {
        }
    }

    public static void onReceivedSslError(WebView webView, SslError sslerror, String from, boolean isX5) {
        try {
            int errorCode = 0;
            // The SSL primary error is sent as a string in the code field, and the URL is taken
            // from the WebView rather than from a request.
            errorCode = sslerror.getPrimaryError();
            sendError(4, from, webView.getUrl(), "",String.valueOf(errorCode),isX5);
        } catch (Exception ex) {
        }
    }

    public static void reportInfo(String title, String detail,boolean isX5) {
        LoadWebViewEvent.report(1,title, detail,isX5);
    }

    public static void reportWarning(String title, String detail,boolean isX5) {
        LoadWebViewEvent.report(2, title, detail,isX5);
    }
}
