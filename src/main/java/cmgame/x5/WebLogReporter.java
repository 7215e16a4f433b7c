/*
 * Sends web view load outcomes to LoadWebViewEvent, tagged with a numeric level: 1 info, 2
 * warning, 3 resource error, 4 SSL error and 5 HTTP response. The error, response and SSL
 * reporters build a URL and code string, then pass them through report. report drops the event
 * when NetworkUtil says the application has no network. logInfo and logWarning call
 * LoadWebViewEvent.report directly, so they skip that network check. The four public reporters
 * catch every Throwable, so a reporting failure never escapes into the web view callback that
 * called them.
 */
package cmgame.x5;

import android.os.Build;
import android.webkit.WebResourceResponse;

import app.device.NetworkUtil;
import app.stat.event.LoadWebViewEvent;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public class WebLogReporter {


    public static void reportError(WebResourceRequest request, WebResourceError error,String category, boolean isFromPacket) {
        try {
            // 获取error的code和description
            String code = String.valueOf(error.getErrorCode());
            // The description comes back as a CharSequence and is turned into a String here; any
            // failure while reading the request or error is swallowed by the catch below.
            String description = error.getDescription().toString();
            report(3,category, request.getUrl().toString(), description, code, isFromPacket);
        } catch (Throwable ignore) {
        }
    }

    public static void reportResponse(android.webkit.WebResourceRequest request, WebResourceResponse response,String category, boolean isFromPacket) {
        try {
            String url = "";
            // Below API 21 the URL and status code stay empty strings, and the event is still sent
            // with those blanks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }
            String code = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                code = String.valueOf(response.getStatusCode());
            }
            report(5,category, url, "", code, isFromPacket);
        } catch (Throwable ignore) {
        }
    }
    /**
     * Same level-5 report for the X5 request and response types, which are read without an
     * API-level check.
     */
    public static void reportX5Response(WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceResponse response,String category, boolean isFromPacket) {
        try {
            String url = "";
            url = request.getUrl().toString();
            String code = "";
            code = String.valueOf(response.getStatusCode());
            report(5,category, url, "", code, isFromPacket);
        } catch (Throwable ignore) {
        }
    }

    public static void reportSslError(WebView view, SslError error,String category, boolean isFromPacket) {
        try {
            // The URL is the view's current page rather than a request URL, and the code field
            // carries the fixed text "sslError".
            report(4,category, view.getUrl(), "", "sslError", isFromPacket);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Unlike report, this sends even when the network is unavailable.
     */
    public static void logInfo(String category, String url,boolean isFromPacket){
        LoadWebViewEvent.report(1,category, url,isFromPacket);
    }

    public static void logWarning(String category, String url,boolean isFromPacket){
        LoadWebViewEvent.report(2,category, url,isFromPacket);
    }

    /**
     * Used by the error, response and SSL paths only; it is skipped entirely while offline.
     */
    private static void report(int logLevel,String category, String requestUrl, String errorMsg, String errCode, boolean isFromPacket) {
        if (!NetworkUtil.isNetworkAvailable(X5CmGameSdk.application)) {
            // 这里不上报
            return;
        }
        LoadWebViewEvent.reportDetail(logLevel,category, requestUrl, errorMsg, errCode, isFromPacket);
    }
}
