/*
 * Ties one game page's web view to the container that runs the game. The constructor inflates the
 * leto_page layout, finds its views by resource name, and installs the web view client and the
 * script bridge. It takes the container from the context when that context implements
 * ILetoContainer. Script calls arrive on a web view thread and are posted to the main-thread
 * handler before reaching the container. Every load records the path and open type, loads the
 * resolved URL and sends onAppRoute; the navigation methods differ only in how they change the
 * back stack before loading.
 */
package com.vallavan.lib.leto.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.page.PageApiCallback;
import app.page.PageRefreshListener;
import app.page.PageReloadTask;
import app.page.PageResumeTimersTask;
import app.page.PageWebViewClient;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.page.view.PageWebView;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;

/**
 * A page of the game: a web view that renders the game's page paths, its navigation bar and pull
 * down refresh. The page's script calls the APIs through "LetoJSBridge" (invokeHandler, answered
 * as PageJSBridge.invokeCallbackHandler) and sends its events through publishHandler; navigation
 * (navigateTo, redirectTo, switchTab, navigateBack) loads the path and tells the service
 * ("onAppRoute").
 */
public class Page extends FrameLayout {
    private static final String TAG = "Page";

    /**
     * Stays null when the context is no ILetoContainer; then the bridge calls and i send nothing.
     */
    private ILetoContainer f;
    private final AppConfig appConfig;
    private final boolean isFirstPage;
    /**
     * Generated once per page and sent as webviewId, so the service can address this page among
     * others.
     */
    private final int viewId = View.generateViewId();
    private final PageWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final View navigationBar;
    private final View navigationLoading;
    private final TextView navigationTitle;
    /**
     * Bridge methods run off the main thread; posting through this main-looper handler moves
     * container calls onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new PageReloadTask(this);
    /**
     * Paths to return to, newest first. From a start path, j(a) then j(b) pushes start then a; s()
     * loads a, and a second s() loads start and leaves the stack empty.
     */
    private final ArrayDeque<String> backStack = new ArrayDeque<>();
    private ProgressDialog loadingDialog;
    private String url;
    private String openType;

    public Page(Context context, String url, AppConfig appConfig, boolean isFirstPage) {
        super(context);
        this.appConfig = appConfig;
        this.isFirstPage = isFirstPage;
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_page"), this, true);
        webView = findViewById(MResource.getIdByName(context, "R.id.leto_page_webview"));
        refreshLayout = findViewById(MResource.getIdByName(context, "R.id.leto_refresh_layout"));
        navigationBar = findViewById(MResource.getIdByName(context, "R.id.leto_navigation_bar"));
        navigationLoading = findViewById(MResource.getIdByName(context, "R.id.leto_navigation_loading"));
        navigationTitle = findViewById(MResource.getIdByName(context, "R.id.leto_navigation_title"));
        // Pull-down stays off until C turns it on, so a pull does nothing before then.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        webView.setWebViewClient(new PageWebViewClient(this, appConfig, context));
        // The bridge is added before the first load below, so the first page already finds
        // LetoJSBridge.
        webView.addJavascriptInterface(new Bridge(), "LetoJSBridge");
        if (context instanceof ILetoContainer) {
            f = (ILetoContainer) context;
        }
        if (!TextUtils.isEmpty(url)) {
            // An empty url loads nothing; the first page is announced as appLaunch, later ones as
            // navigateTo.
            load(url, isFirstPage ? "appLaunch" : "navigateTo");
        }
    }

    /** The object the page's script calls. */
    public final class Bridge {
        @JavascriptInterface
        public void invokeHandler(final String event, final String params, final String callbackId) {
            handler.post(() -> {
                if (f != null) {
                    f.onPageHandleInvoke(event, params, new PageApiCallback(Page.this, event, callbackId, false));
                }
            });
        }

        @JavascriptInterface
        public void publishHandler(final String event, final String data) {
            handler.post(() -> {
                // When the container reports the event handled, it goes no further; otherwise it
                // is passed to the service tagged with this page's viewId.
                if (f != null && !f.onPageEvent(event, data)) {
                    f.notifyServiceSubscribeHandler(event, data, viewId);
                }
            });
        }
    }

    public static WebView e(Page page) {
        return page.webView;
    }

    public static void f(Page page, String result) {
        LetoTrace.d(TAG, "api result " + result);
    }

    /** Sends an event of this page to the game's service. */
    public static void i(Page page, String event, String data) {
        if (page.f != null) {
            page.f.notifyServiceSubscribeHandler(event, data, page.viewId);
        }
    }

    public static Runnable m(Page page) {
        return page.timeoutTask;
    }

    /**
     * The callback id is quoted as a JSON string and the result is inserted as is, so it must
     * already be script text: n("7", "{}") gives PageJSBridge.invokeCallbackHandler("7", {}).
     */
    public static String n(String callbackId, String result) {
        return String.format("PageJSBridge.invokeCallbackHandler(%s, %s)", JSONObject.quote(callbackId), result);
    }

    public static void p(Page page, String url, String openType) {
        page.load(url, openType);
    }

    public static Handler r(Page page) {
        return page.handler;
    }

    public static String v(Page page) {
        return page.url;
    }

    public static String y(Page page) {
        return page.openType;
    }

    public int getViewId() {
        return viewId;
    }

    /** Loads a page path of the game (or a full URL) and tells the service the route. */
    private void load(String url, String openType) {
        this.url = url;
        this.openType = openType;
        // A URL with a scheme loads as given; otherwise the query is cut and the path resolved
        // through AppConfig. So "pages/a.html?x=1" loads pages/a.html from the game's package,
        // while url and the route keep "?x=1".
        String realUrl = url.contains("://") ? url : appConfig.resolveRealPathUrl(getContext(), url.split("\\?")[0]);
        LetoTrace.d(TAG, String.format("load view@%s %s: %s", viewId, openType, realUrl));
        webView.loadUrl(realUrl);
        JSONObject route = new JSONObject();
        try {
            route.put("path", url);
            route.put("openType", openType);
            route.put("webviewId", viewId);
        } catch (JSONException e) {
        }
        i(this, "onAppRoute", route.toString());
    }

    /** navigateTo: the current path is kept for navigateBack. */
    public void j(String url, String openType) {
        // url is null only when the constructor got no url, and then nothing is pushed.
        if (this.url != null) {
            backStack.push(this.url);
        }
        load(url, openType);
    }

    /** redirectTo: replaces the current path. */
    public void t(String url) {
        load(url, "redirectTo");
    }

    /** switchTab: the pages opened before are dropped. */
    public void a(String url) {
        // Clearing first means navigateBack after a tab switch does nothing.
        backStack.clear();
        load(url, "switchTab");
    }

    /** navigateBack: back to the path before; nothing before the first one. */
    public void s() {
        // An empty stack makes this a no-op, so navigateBack never leaves the first path.
        if (!backStack.isEmpty()) {
            load(backStack.pop(), "navigateBack");
        }
    }

    public void setNavigationBarTitle(String title) {
        navigationTitle.setText(title);
        // The bar becomes visible with the first title, and nothing here hides it again.
        navigationBar.setVisibility(VISIBLE);
    }

    public void z() {
        navigationLoading.setVisibility(VISIBLE);
    }

    public void A() {
        navigationLoading.setVisibility(GONE);
    }

    /** showLoading (a dialog) or showToast, with the title in the data. */
    public void l(boolean loading, String data) {
        String title = JsonUtil.getStringValue(data, "title", "");
        if (loading) {
            // Dismisses any earlier dialog first, since loadingDialog keeps only the latest one.
            B();
            loadingDialog = ProgressDialog.show(getContext(), null, title);
        } else {
            Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
        }
    }

    public void B() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void C() {
        // Enabled before refreshing so the spinner can show; D later stops the spinner but leaves
        // pull enabled.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        i(this, "onPullDownRefresh", "{}");
    }

    public void D() {
        refreshLayout.setRefreshing(false);
    }

    /** Sends an event to the page's script. */
    public void k(String event, String data, int[] webViewIds) {
        // data is inserted raw and must be valid script; evaluateJavascript has to be called on
        // the main thread.
        webView.evaluateJavascript(String.format("PageJSBridge.subscribeHandler(%s, %s)", JSONObject.quote(event), data), null);
    }

    /** The page goes to the background. */
    public void o() {
        webView.onPause();
        // pauseTimers pauses JavaScript timers of every WebView in the process, not only this one,
        // and they stay paused until resumed.
        webView.pauseTimers();
    }

    /** The page comes back. */
    public void g() {
        webView.onResume();
        handler.post(new PageResumeTimersTask(this));
    }
}
