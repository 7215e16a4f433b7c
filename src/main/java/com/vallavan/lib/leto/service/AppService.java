package com.vallavan.lib.leto.service;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.module.runtime.ModuleDispatcher;
import app.service.EvaluateJsRunnable;
import app.service.EvaluateValueCallback;
import app.service.ServiceCallback;

import com.pelnefen.game.base.util.FileUtil;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

import java.io.File;

/**
 * The game's service: a web view running its service.html (the game logic). Its script calls the
 * native APIs through "LetoJSBridge".invokeHandler(event, params, callbackId); each answer goes
 * back as ServiceJSBridge.invokeCallbackHandler(callbackId, result) (ServiceCallback), and events
 * as ServiceJSBridge.subscribeHandler(event, data, webViewId).
 */
public class AppService extends FrameLayout {
    private static final String TAG = "AppService";
    private final WebView webView;
    private final ModuleDispatcher dispatcher;

    public AppService(Context context, AppConfig config, ModuleDispatcher dispatcher) {
        super(context);
        this.dispatcher = dispatcher;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.addJavascriptInterface(new Bridge(), "LetoJSBridge");
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config != null) {
            setCustomUrl(FileUtil.toUriString(new File(config.getMiniAppSourcePath(context), "service.html").getAbsolutePath()));
        }
    }

    /** The object the service script calls. */
    public final class Bridge {
        @JavascriptInterface
        public void invokeHandler(final String event, final String params, final String callbackId) {
            AbsModule.HANDLER.post(() -> dispatcher.dispatchInvoke(event, params, new ServiceCallback(AppService.this, event, callbackId, false)));
        }
    }

    public void setCustomUrl(String url) {
        webView.loadUrl(url);
    }

    public static WebView getWebView(AppService service) {
        return service.webView;
    }

    public static String buildCallbackScript(String callbackId, String result) {
        return String.format("ServiceJSBridge.invokeCallbackHandler(%s, %s)", JSONObject.quote(callbackId), result);
    }

    public static void handleApiResult(AppService service, String result) {
        LetoTrace.d(TAG, "api result " + result);
    }

    public static void handleEvaluateResult(AppService service, String result) {
        LetoTrace.d(TAG, "event handled " + result);
    }

    /** Sends an event to the service script; the callback hears what the script returned. */
    public void h(String event, String data, int webViewId, ValueCallback<String> callback) {
        String script = String.format("ServiceJSBridge.subscribeHandler(%s, %s, %d)", JSONObject.quote(event), data, webViewId);
        ValueCallback<String> answer = callback != null ? callback : new EvaluateValueCallback(this);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new EvaluateJsRunnable(this, script, answer).run();
        } else {
            post(new EvaluateJsRunnable(this, script, answer));
        }
    }

    public void g(String event, String data, int webViewId) {
        h(event, data, webViewId, null);
    }

    /** The game can't start: the service loads no further. */
    public void e() {
        webView.stopLoading();
    }

    public void destroy() {
        webView.destroy();
    }
}
