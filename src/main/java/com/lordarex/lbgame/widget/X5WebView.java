/*
 * Wraps the Tencent X5 WebView so a host screen gets all page events through one
 * PageStateListener. Each constructor runs initWebSettings, which sets up the settings and
 * installs PageViewClient, ChromeClient and a download listener. Those inner clients read the
 * outer pageStateListener field on every callback, so a listener set or replaced later takes
 * effect at once, and a null listener silences events. Navigation goes through
 * PageViewClient.shouldOverrideUrlLoading, which tries handleDeepLink first, then blocks non-web
 * schemes, then asks the listener. The canHanldeDeepLink flag turns deep-link launching off.
 */
package com.lordarex.lbgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;

import base.lib.kit.log.AdLog;
import app.util2.ScreenUtils;

import com.lordarex.libmars.common.ConfigSingleton;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 自定义WebView.
 */

public class X5WebView extends WebView {
    private static String userAgent = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 5 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

    /**
     * Forwards file-chooser, progress, title and popup-window events to pageStateListener; each
     * callback checks for null first, so with no listener nothing is forwarded.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (pageStateListener != null) {
                pageStateListener.onFileChooser(uploadMsg, acceptType, capture);
            }
        }

        /**
         * Same forwarding as openFileChooser, with acceptType fixed to an image wildcard and
         * capture fixed to "filesystem".
         */
        public void openImageChooser(ValueCallback<Uri> uploadMsg) {
            if (pageStateListener != null) {
                pageStateListener.onFileChooser(uploadMsg, "image/*", "filesystem");
            }

        }
        /**
         * Like openImageChooser, but keeps the caller's acceptType; capture is always
         * "filesystem".
         */
        public void openTypedFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (pageStateListener != null) {
                pageStateListener.onFileChooser(uploadMsg, acceptType, "filesystem");
            }
        }

        /**
         * 创建新窗口必须在WebChromeClient中实现
         */
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            // The popup gets a bare WebView whose client reports every URL to onNewWindowUrl and
            // returns true, so the new window never loads pages itself and the host decides what
            // to do with the URL.
            WebView newWebView = new WebView(webView.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if (pageStateListener != null) {
                        pageStateListener.onNewWindowUrl(url);
                    }
                    return true;
                }
            });
            // resultMsg.obj carries the WebViewTransport; the new view must be set on it before
            // sendToTarget so the engine has a window to route the popup into, and returning true
            // reports that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (pageStateListener != null) {
                pageStateListener.onProgressChanged2(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, java.lang.String title) {
            super.onReceivedTitle(view, title);
            if (pageStateListener != null) {
                pageStateListener.onReceivedTitle2(view, title);
            }
        }

    }

    public class PageViewClient extends WebViewClient {
        /**
         * Set by the first shouldOverrideUrlLoading call and never cleared, so onPageStarted
         * replays the override check only for the first page this client sees.
         */
        private boolean urlOverridden = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageStateListener != null) {
                pageStateListener.onPageFinished2(url);
            }
            // Logs only whether a cookie exists for the URL, not the cookie's value.
            AdLog.e("cookie:" , "url:" + url + "    cookie:" + (CookieManager.getInstance().getCookie(url) != null));
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A page that starts before any shouldOverrideUrlLoading call still goes once through
            // the deep-link and listener checks; the boolean result is ignored, so the page keeps
            // loading either way.
            if (!urlOverridden) {
                shouldOverrideUrlLoading(view, url);
            }
            AdLog.e("zzz", "on page start");
            if (pageStateListener != null) {
                pageStateListener.onPageStarted2(url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (pageStateListener != null) {
                pageStateListener.onReceivedError2(errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            urlOverridden = true;
            AdLog.e("zzz", "shouldOverrideUrlLoading");
            if (handleDeepLink(view, url)) {
                return true;
            }
            if (isNotWebUrl(url)) {
                return true;
            }
            if (pageStateListener != null) {
                return pageStateListener.shouldOverrideUrlLoading2(view, url);
            }
            return false;
        }


    }

    /**
     * PageStateListener of the WebView.
     */
    public interface PageStateListener {

        void onProgressChanged2(WebView webView, int progress);

        boolean onJsAlert(WebView view, String url, String message);

        void onReceivedTitle2(WebView view, String title);

        void onPageFinished2(String url);

        void onPageStarted2(String url, Bitmap favicon);

        void onReceivedError2(int errorCode, String description, String failingUrl);

        void onReceivedSslError(WebView view, final com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, SslError error);
        
        /**
         * Consulted only for web URLs that were not taken as deep links; its return value becomes
         * the client's answer.
         */
        boolean shouldOverrideUrlLoading2(WebView view, String url);

        void onNewWindowUrl(String url);

        /**
         * Receives download requests with the user agent and content length dropped; the view
         * starts no download itself.
         */
        void onDownloadStart2(String url, String contentDisposition, String mimetype);

        /**
         * Receives the raw offsets from this view's onScrollChanged override.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

        /**
         * Called with handled=true after an activity was started, or false when no activity
         * resolves the intent; it is not called when startActivity throws.
         */
        void onDeepLinkHandled(WebView view, String url, boolean handled);
    }

    /**
     * Read by every inner client at callback time; null means events are dropped.
     */
    private PageStateListener pageStateListener = null;
    /**
     * Starts true, so non-web URLs are launched as external activities until
     * setCanHanldeDeepLink(false) is called.
     */
    private boolean canHanldeDeepLink = true;

    public X5WebView(Context context) {
        super(context);
        initWebSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebSettings();
    }
    /**
     * Asks the package manager for activities matching the intent with no query flags; any match
     * counts as resolvable.
     */
    public static boolean canResolveIntent(final Context context, final Intent intent) {
        // A NullPointerException from the package manager is treated as unresolvable.
        try {
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    public static boolean isNotWebUrl(final String url) {
        return !isWebUrl(url);
    }

    public static boolean isWebUrl(final String url) {
        //url为空时
        if (null == url) {
            return false;
        }
        //support about:blank
        if (url.startsWith("about:blank") || url.equals("")) {
            return true;
        }
        final Uri uri = Uri.parse(url);
        //获取并判断是否支持对应协议类型
        final String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Returns true when the caller should stop loading the URL. A disabled flag or a web URL
     * returns false. For other schemes an ACTION_VIEW intent is started if an activity resolves
     * it; if startActivity throws, the error is dropped and true is still returned. When nothing
     * resolves, a listener, if set, is told handled=false and false is returned; with no listener
     * the method falls through to true.
     */
    public boolean handleDeepLink(WebView view, String url) {
        if (!canHanldeDeepLink) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets startActivity run even when the view's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (X5WebView.isNotWebUrl(url)) {
            if (canResolveIntent(getContext(), intent)) {
                try {
                    getContext().startActivity(intent);
                    if (pageStateListener != null) {
                        pageStateListener.onDeepLinkHandled(view, url, true);
                    }
                    return true;
                } catch (Exception ignored) {
                }
            } else {
                if (pageStateListener != null) {
                    pageStateListener.onDeepLinkHandled(view, url, false);
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    /**
     * Runs from every constructor. Its last steps install the clients that drive all listener
     * callbacks, so a later setWebViewClient or setWebChromeClient call would stop that
     * forwarding. Multiple-window support plus JavaScript window opening is what lets
     * onCreateWindow fire.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @SuppressWarnings("deprecation")
	public void initWebSettings() {
        WebSettings ws = getSettings();
        // 开启JavaScript支持
        ws.setJavaScriptEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // 调整图片至适合webview的大小
        ws.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        ws.setLoadWithOverviewMode(true);
        // 保存表单数据
        ws.setSaveFormData(true);

        ws.setAllowFileAccess(true);
        ws.setDefaultTextEncodingName("utf-8");
        CookieManager.getInstance().setAcceptCookie(true);
        ws.setSupportZoom(true); //支持缩放

        setLongClickable(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setDrawingCacheEnabled(true);
        ws.setAppCacheEnabled(true); //启用H5缓存
        // Cache and database storage use app-private directories from getDir, which creates them
        // if they are missing.
        ws.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);

        if (ScreenUtils.hasJellyBeanMr1()) {
            // Lets pages start media playback without a user tap; it is guarded by
            // ScreenUtils.hasJellyBeanMr1().
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
 
        // 测试环境下允许调试网页内容
        if (ScreenUtils.hasKitKat() && ConfigSingleton.getInstance().isTestEnv()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        
        if (ScreenUtils.hasLollipop()) {
            // The android.webkit constant is passed to the X5 settings; compatibility mode lets
            // https pages load some http subresources.
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (ScreenUtils.hasKitKat()) {
            ws.setDatabasePath(getContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        }

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (pageStateListener != null) {
                    pageStateListener.onDownloadStart2(url, contentDisposition, mimetype);
                }
            }
        });

        setWebViewClient(new PageViewClient());
        setWebChromeClient(new ChromeClient());
    }
    
    public boolean isCanHanldeDeepLink() {
        return canHanldeDeepLink;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageStateListener != null) {
            pageStateListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * true stops network images from loading while the rest of the page still loads; false allows
     * them again.
     */
    public void setBlockImage(boolean isChecked) {
        getSettings().setBlockNetworkImage(isChecked);
    }

    /**
     * Takes effect on the next navigation, because handleDeepLink reads the flag on every call.
     */
    public void setCanHanldeDeepLink(boolean canHanldeDeepLink) {
        this.canHanldeDeepLink = canHanldeDeepLink;
    }

    /**
     * Replaces any earlier listener; null is allowed and silences all callbacks.
     */
    public void setOnPageStateChangedListener(PageStateListener pageStateListener) {
        this.pageStateListener = pageStateListener;
    }

 
}
