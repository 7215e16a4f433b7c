/*
 * Adapts an X5 (Tencent TBS) WebView to GameWebViewController so an H5 game activity can drive it.
 * attachActivity must run first: it creates mainHandler and packetManager, installs the web view
 * client, the three JavaScript bridges and the web settings, and enables cookies. loadUrl takes
 * one of two paths. With the first-packet feature on, FirstPacketManager preloads the URL and the
 * real load is then posted to the main looper; otherwise the view loads the URL at once.
 * detachActivity removes and destroys the view and nulls it, after which the null-checked methods
 * do nothing and the reflective onResume and onPause only log an exception.
 */
package cmgame.x5;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import app.ad2.GameLoadTracker;
import app.device.GameWebViewController;
import app.device.UrlUtil;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.GameJs;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewModule implements GameWebViewController {

    private static final String TAG = "gamesdk_X5WebViewModule";

    /**
     * Created in attachActivity on the main looper; loadUrl posts the deferred first-packet load
     * through it.
     */
    private Handler mainHandler;

    /**
     * Null until attachActivity and again after detachActivity; while null, loadUrl loads
     * directly.
     */
    private FirstPacketManager packetManager;

    /**
     * Stays null with the no-argument constructor, in which case attachActivity sets nothing up.
     */
    private WebView webView;

    public X5WebViewModule(){
        Log.d(TAG, "X5WebViewModule init");
    }

    public X5WebViewModule(WebView webView){
        Log.d(TAG, "X5WebViewModule init with view");
        this.webView = webView;
    }

    @Override
    public void attachActivity(BaseH5GameActivity activity){
        // Without a view this returns early, leaving mainHandler and packetManager null.
        if (webView == null){
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        packetManager = new FirstPacketManager(activity.getApplicationContext());
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        // The client gets the same packet manager instance that loadUrl uses.
        webView.setWebViewClient(new H5WebViewClient(activity, packetManager));

        // Console messages are echoed to logcat only when UrlUtil reports console output enabled.
        if (UrlUtil.isConsoleEnabled()) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    Log.i(TAG, "onConsoleMessage: " + consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        }

        // The bridge classes are inner classes, so each needs an outer instance built with the
        // activity; the string is the global name pages use in JavaScript.
        webView.addJavascriptInterface(new RewardVideoJs(activity).new RewardVideoJsInterface(),
                "RewardVideo");

        webView.addJavascriptInterface(new GameJs(activity).new GameJsInterface(),
                "GameJs");
        webView.addJavascriptInterface(new MembershipGameJsForGame(activity), "GameVipJS");

        initWebSettings(webView);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public void detachActivity(){
        if (webView != null){
            // The view is removed from its parent before being destroyed, and the field is cleared
            // so later calls see no view.
            ViewGroup parent = (ViewGroup)webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (packetManager != null){
            packetManager = null;
        }
    }

    /**
     * loadUrl's callback reads the fields through these accessors when it runs, so a detach that
     * happens before the posted task runs is seen as a null view.
     */
    public static WebView peekWebView(X5WebViewModule webViewModule){
        return webViewModule.webView;
    }

    public static Handler peekHandler(X5WebViewModule webViewModule) {
        return webViewModule.mainHandler;
    }

    @Override
    public void onResume() {
        try {
            // Invoked by reflection on the runtime class; any failure, including a null view after
            // detach, is logged rather than thrown.
            Method method = webView.getClass().getMethod("onResume");
            method.invoke(webView,(Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, "lowOnPause: ", e);
        }
    }

    @Override
    public void evaluateJs(@NonNull String jsMethod) {
        try {
            Log.d(TAG, "androidCallJs jsMethod: " + jsMethod);
            if (webView != null) {
                // From KitKat the script runs through evaluateJavascript with its result
                // discarded; older versions pass the string to loadUrl instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(jsMethod, null);
                } else {
                    webView.loadUrl(jsMethod);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "androidCallJs: ", e);
        }
    }

    @Override
    public void onPause() {
        // Pauses the web view
        try {
            // Same reflective pattern as onResume; errors are only logged.
            Method method = webView.getClass().getMethod("onPause");
            method.invoke(webView,(Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, "lowOnResume: ", e);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isLoaded() {
        // Needs both a view and a non-null X5 extension from it.
        return webView != null && webView.getX5WebViewExtension() != null;
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void clearCache() {
        if(webView != null){
            // The view and its timers are resumed before the cache is cleared, so calling this
            // also leaves them running.
            webView.onResume();
            webView.resumeTimers();
            webView.clearCache(true);
        }
    }

    /**
     * Returns null when there is no view, for example after detach.
     */
    public IX5WebViewExtension getX5Extension() {
        if(webView != null){
            return webView.getX5WebViewExtension();
        }
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(WebView webView) {
        WebSettings seting = webView.getSettings();

        seting.setLoadsImagesAutomatically(true);
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        seting.setSaveFormData(true);
        seting.setSupportZoom(true);
        seting.setSupportMultipleWindows(true);
        seting.setAppCacheEnabled(true);
        seting.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed HTTP/HTTPS content handling is set only from Lollipop, where the platform
            // constant exists.
            seting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        seting.setDefaultTextEncodingName("UTF-8");
        try {
            seting.setJavaScriptEnabled(true);
            seting.setDomStorageEnabled(true);
            seting.setDatabaseEnabled(true);
            // The database path is the parent of the app's files directory plus "/databases/"; a
            // NullPointerException here is logged and the settings after this block are still
            // applied.
            seting.setDatabasePath(webView.getContext().getFilesDir().getParentFile().getPath() + "/databases/");
        } catch (NullPointerException e) {
            Log.e(TAG, "initWebSettings: ", e );
        }
        // File access is allowed, but file URLs may not reach other files or other origins from
        // Jelly Bean on.
        seting.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            seting.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            seting.setAllowUniversalAccessFromFileURLs(false);
        }
        seting.setDisplayZoomControls(false);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        seting.setBuiltInZoomControls(true);
        seting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        seting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void loadUrl(final String url) {
        // Both conditions must hold: a packet manager exists, which needs attachActivity, and the
        // feature is enabled.
        if(packetManager !=null && packetManager.isFirstPacketEnabled()){
            packetManager.initPacket(url);
            packetManager.loadPacket(url, new FirstPacketManager.OnLoadFinishCallback() {
                @Override
                public void finish(boolean success) {
                    GameLoadTracker.getInstance().recordEvent("load_url");
                    // The load is posted to the main looper whether or not the preload succeeded.
                    peekHandler(X5WebViewModule.this).post(new Runnable() {
                        @Override
                        public void run() {
                            // The view is checked again because it may have been detached while
                            // the preload ran.
                            if(peekWebView(X5WebViewModule.this) != null){
                                peekWebView(X5WebViewModule.this).loadUrl(url);
                            }
                        }
                    });
                }

                // Preload progress is ignored.
                @Override
                public void onProgress(int progress) {

                }
            });

        }else if(webView != null ){
            // The "load_url" event is recorded just before loading on both paths.
            GameLoadTracker.getInstance().recordEvent("load_url");
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if(webView != null){
            webView.reload();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if(webView != null){
            webView.setVisibility(visibility);
        }
    }
}
