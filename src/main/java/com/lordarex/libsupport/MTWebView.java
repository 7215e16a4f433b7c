/*
 * Sets up a WebView with JavaScript, DOM storage and database enabled. Its WebViewClient,
 * WebChromeClient and download listener all pass their events on to a single PageListener.
 * Navigation to any scheme other than http, javascript: or about: never loads in the view; it is
 * sent to handleDeepLink, which may start an outside activity and then reports the outcome.
 * buildJsUrl builds a javascript: URL that the caller loads to talk to the page.
 */
package com.lordarex.libsupport;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lordarex.libsupport.data.WebParams;

/**
 * The app's WebView: JavaScript and storage on, page events reported to one listener, links to
 * other apps (deep links) opened when allowed, and messages to the page as javascript: URLs.
 */
public class MTWebView extends WebView {

    /** Page events common to both listener kinds. */
    public interface PageListener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        boolean onJsAlert(WebView view, String url, String message);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);

        void onDownloadStart(String url, String contentDisposition, String mimetype);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onDeepLink(WebView view, String deeplink, boolean canHandle);
    }

    /** Listener that also hears each resource the page loads. */
    public interface OnPageStateChangedListener extends PageListener {
        void onLoadResource(String url);
    }

    /** Listener that hears the same resource loads as page events. */
    public interface PageStateListener extends PageListener {
        void onPageEvent(String url);
    }

    /**
     * One listener for all events; setting a new one replaces the old, and while it is null most
     * events are simply dropped.
     */
    private PageListener listener;
    /**
     * When false, deep links are still blocked in the view and reported, but no activity is
     * started.
     */
    private boolean canHandleDeepLink = true;

    public MTWebView(Context context) {
        super(context);
        initWebView();
    }

    public MTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public MTWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public void setOnPageStateChangedListener(PageListener listener) {
        this.listener = listener;
    }

    public void setCanHandleDeepLink(boolean canHandle) {
        this.canHandleDeepLink = canHandle;
    }

    /** A message to the page: calls its function named after the message type with the message as JSON. */
    public String buildJsUrl(WebParams params) {
        // Example: a type of "onLogin" gives "javascript:onLogin({...})". The argument is the
        // whole params object turned into JSON by Gson, the type field included, and the type must
        // name a function the page defines.
        return "javascript:" + params.getType() + "(" + new Gson().toJson(params) + ")";
    }

    /**
     * Public and run by every constructor; calling it again installs fresh clients, which read the
     * current listener field.
     */
    public void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Allows some http content on https pages instead of blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Only the two sub-interfaces are told about resource loads, and a plain
                // PageListener hears nothing. A null listener fails both instanceof tests, so no
                // null check is needed.
                if (listener instanceof OnPageStateChangedListener) {
                    ((OnPageStateChangedListener) listener).onLoadResource(url);
                } else if (listener instanceof PageStateListener) {
                    ((PageStateListener) listener).onPageEvent(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passing the handler on leaves the listener to call proceed or cancel; with no
                // listener the load is always cancelled.
                if (listener != null) {
                    listener.onReceivedSslError(view, handler, error);
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A match on "http" covers https as well. Any other scheme, such as a custom app
                // scheme, is always consumed by returning true, even when no app opens it.
                if (!url.startsWith("http") && !url.startsWith("javascript:") && !url.startsWith("about:")) {
                    handleDeepLink(view, url);
                    return true;
                }
                // With no listener, or when the listener returns false, the WebView loads the URL
                // itself.
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming the result lets the page's script carry on after the listener has
                // shown the alert its own way; otherwise the default dialog is used.
                if (listener != null && listener.onJsAlert(view, url, message)) {
                    result.confirm();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning false makes the WebView cancel the chooser. Returning true means the
                // listener must eventually answer filePathCallback.
                if (listener == null) {
                    return false;
                }
                listener.onShowFileChooser(webView, filePathCallback, params);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the URL, disposition and MIME type are passed on; the user agent and
                // content length are dropped.
                if (listener != null) {
                    listener.onDownloadStart(url, contentDisposition, mimetype);
                }
            }
        });
    }

    /** Opens a link to another app when this view may, then tells the listener whether it could. */
    private void handleDeepLink(WebView view, String url) {
        boolean handled = false;
        if (canHandleDeepLink) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is added because getContext() might not be an Activity, and starting an
                // activity from another kind of context needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                handled = true;
            } catch (ActivityNotFoundException e) {
                handled = false;
            }
        }
        // The listener is told in every case, including when deep links are turned off, with
        // handled false.
        if (listener != null) {
            listener.onDeepLink(view, url, handled);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll offsets in pixels are passed through once the superclass has handled the
        // change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
