/*
 * Passes the X5 web view's page, error and navigation callbacks for an H5 game screen to the
 * hosting game activity and to WebLogReporter. The activity gets the URL when a page starts and
 * when it finishes. Load errors notify the activity and are reported with two values read from it.
 * Navigations are either handed to another app through an intent or reloaded in the same view.
 * When the first-packet manager is present and enabled, resource requests are answered from
 * streams it opens, with a MIME type chosen from the URL suffix; otherwise they fall through to
 * the default load.
 */
package cmgame.x5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.device.SpUtil;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.talrario.x5fit.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class H5WebViewClient extends WebViewClient {

    private static final String LOG_TAG = "gamesdk_WebViewClient";
    /**
     * Used for page callbacks, external intents, dialogs and the values passed to the reporter.
     * Only the app-link branch of shouldOverrideUrlLoading checks it for null; the other callbacks
     * use it directly.
     */
    private BaseH5GameActivity gameActivity;
    /**
     * May be null, in which case shouldInterceptRequest never serves anything locally.
     */
    private FirstPacketManager packetManager;

    public H5WebViewClient(BaseH5GameActivity gameActivity, FirstPacketManager packetManager) {
        this.gameActivity = gameActivity;
        this.packetManager = packetManager;
    }

    /**
     * path: "example/example.txt"应用内部
     */
    private InputStream getExternalFileStream(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        File fileExt = gameActivity.getApplicationContext().getExternalFilesDir(path);
        if (fileExt == null) {
            return null;
        }
        String pathExt = fileExt.getAbsolutePath();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(pathExt);
        } catch (FileNotFoundException e) {
            Log.d(LOG_TAG, "getFileStream : " + e.getMessage());
        }
        return fin;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        this.gameActivity.G0(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Log.d(LOG_TAG, "onPageStarted");
        super.onPageStarted(webView, url, bitmap);
        // The activity gets the URL here when loading starts and through G0 when it finishes, so
        // it sees both ends of every page load.
        this.gameActivity.H0(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.d(LOG_TAG, "onReceivedError");
        // How much is logged depends on the API level. From M on, the code and description are
        // included. From LOLLIPOP on, only the URL is logged. Below that, only the first log line
        // is written and the request is not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(LOG_TAG, "onReceivedError request url: " + request.getUrl().toString() +
                    " code: " + error.getErrorCode() + " desc: " + error.getDescription());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(LOG_TAG, "onReceivedError request url: " + request.getUrl().toString());
        }

        // These run on every API level, after the version-dependent logging.
        gameActivity.I0();
        WebLogReporter.reportError(request, error, this.gameActivity.v0(), this.gameActivity.D0());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        WebLogReporter.reportX5Response(request, errorResponse, this.gameActivity.v0(), this.gameActivity.D0());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d(LOG_TAG, "onReceivedSslError");
        // The handler is cancelled before anything else, so a page with a certificate error is not
        // loaded. The error is then reported along with the view.
        handler.cancel();
        super.onReceivedSslError(view, handler, error);
        WebLogReporter.reportSslError(view, error, this.gameActivity.v0(), this.gameActivity.D0());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(LOG_TAG, "shouldOverrideUrlLoading url: " + url);

        // A URL with this scheme is passed to the system as an ACTION_VIEW intent. Every path
        // through this branch returns true, so the view never tries to load it itself.
        if (url.startsWith("weixin://")) {
            Activity activity = this.gameActivity;
            // No intent or dialog is attempted once the activity is null or finishing, because
            // both need a live activity.
            if (activity == null || activity.isFinishing()) {
                return true;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.gameActivity.startActivity(intent);
                return true;
            } catch (Exception e) {
                activity = this.gameActivity;
                if (activity == null || activity.isFinishing()) {
                    return true;
                }

                new AlertDialog.Builder(this.gameActivity)
                        .setTitle(R.string.cmgame_sdk_pay_title)
                        .setMessage(R.string.cmgame_sdk_membership_failed_no_wx_install)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                return true;
            }

        } else if (url.startsWith("http") || url.startsWith("https")) {
            Map<String, String> extraHeaders = new HashMap<>();
            // Requests to this payment host get a Referer header. Its value comes from the stored
            // preference key h5pay_url, and the built-in default is used when that key is unset.
            if (url.contains("wx.tenpay.com")) {
                extraHeaders.put("Referer", SpUtil.getString("h5pay_url", "https://h5pay.example"));
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        // Any other scheme is dropped. Returning true without loading keeps the view where it is.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Local serving applies only when the manager exists and reports that it is enabled;
        // otherwise the base class handles the request.
        if (packetManager != null && packetManager.isFirstPacketEnabled()) {
            String url = webResourceRequest.getUrl().toString();
            FileInputStream inputStream = null;
            String type = "*";

            // The suffix picks the MIME type. For example, game/index.html?v=2 matches the html
            // pattern. The .js and .css checks match only when nothing follows the suffix, so
            // main.js?v=2 keeps the wildcard type.
            if (url.matches("(?:.+).html(\\?.*)?")) {
                type = "text/html";
            } else if (url.endsWith(".js")) {
                type = "application/javascript";
            } else if (url.endsWith(".css")) {
                type = "text/css";
            } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                type = "image/jpeg";
            }

            // When openPacket returns null, the request falls through to the default handling
            // below.
            inputStream = packetManager.openPacket(url);
            if (inputStream != null) {
                WebResourceResponse webResourceResponse = new WebResourceResponse(type, "utf-8", inputStream);
                return webResourceResponse;
            }
        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
