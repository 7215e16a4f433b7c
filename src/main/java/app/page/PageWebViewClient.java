/*
 * WebView callbacks for a page, built on BaseWebViewClient, that log load events and errors and
 * pair a delayed task with page start and finish. onPageStarted posts Page.m(page) on Page.r(page)
 * to run five seconds later, and onPageFinished removes it, so the task runs only when loading
 * takes longer than that. Both callbacks call into the hosting LetoActivity only while that
 * Activity is not destroyed.
 */
package app.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.web.tasks.BaseWebViewClient;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.page.Page;

public final class PageWebViewClient extends BaseWebViewClient {
    public final Page page;
    public final Context context;

    public PageWebViewClient(Page page, AppConfig appConfig, Context context) {
        super(appConfig);
        this.page = page;
        this.context = context;
    }

    @Override
    public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webview, request, error);

        // WebResourceError.getDescription exists only from API 23, so on older devices only the
        // URL is logged.
        if (Build.VERSION.SDK_INT >= 23) {
            final CharSequence description;
            description = error.getDescription();
            Log.d("PageWebView", "onReceivedError: " + description);
        }
        Log.d("PageWebView", "onReceivedError: " + request.getUrl());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("PageWebView", "onPageFinished");
        // The task is removed unconditionally, even when the check at start skipped posting it.
        Page.r(page).removeCallbacks(Page.m(page));
        // The context is cast to LetoActivity here, so any Activity passed in must be one.
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            ((LetoActivity) context).T();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("PageWebView", "onPageStarted");
        if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
            ((LetoActivity) context).R();
            Page.r(page).postDelayed(Page.m(page), 5 * 1000);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("PageWebView", "onReceivedSslError");
        // pages with an invalid certificate are not loaded
        handler.cancel();

        super.onReceivedSslError(view, handler, error);
    }

}
