/*
 * Adapts the base Page so that a mini game in an ILetoContainer can drive its PageWebView. The
 * constructor finds that web view in the page layout, installs LetoPageWebViewClient and stores
 * the container on the base page by reflection. dispatchServiceEvent turns service events into
 * ServiceJSBridge.subscribeHandler calls run on the main thread, except console-log events, which
 * only reach Logcat. handleNavigation maps navigation and UI event names onto the base page's
 * methods and reports whether it handled the event.
 */
package com.lordarex.qmgame.engine.mini;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.web.tasks.BaseWebViewClient;

import com.google.gson.Gson;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.page.view.PageWebView;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.JsonUtil;
import com.pelnefen.game.base.util.MResource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MiniGamePageView extends Page {

  private PageWebView pageWebView;
  /**
   * Events without an entry in this map get a trace line each time they are dispatched.
   */
  private Map<String, Boolean> subscribedEvents = new HashMap<>();
  private Gson gson;

  public MiniGamePageView(Context context, ILetoContainer iLetoContainer, AppConfig appConfig) {
    super(context, "", appConfig, true);
    FrameLayout webLayout =
        (FrameLayout) findViewById(MResource.getIdByName(context, "R.id.web_layout"));
    // Relies on the layout: the first child of web_layout must be a ViewGroup whose first child is
    // the PageWebView. Any other structure makes these casts fail.
    ViewGroup pageWebViewContainer = (ViewGroup) webLayout.getChildAt(0);
    pageWebView = (PageWebView) pageWebViewContainer.getChildAt(0);
    pageWebView.setWebViewClient(this.new LetoPageWebViewClient(appConfig, context, this));
    gson = new Gson();
    try {
      // inject the container into the private field of the base page
      Field f = Page.class.getDeclaredField("f");
      f.setAccessible(true);
      f.set(this, iLetoContainer);
    } catch (Exception e) {

    }
  }

  public final void dispatchServiceEvent(final String eventName, String data, int callbackIds, final ValueCallback<String> resultCallback) {
    if (eventName.equals("custom_event_H5_CONSOLE_LOG")) {
      // data is parsed as a JSON object and only its msg value is logged. Console events stop here
      // and never reach the page.
      Map<String, String> map = gson.fromJson(data, Map.class);
      Log.d("AppService", String.valueOf(map.get("msg")));
      return;
    }

    if (subscribedEvents.get(eventName) == null) {
      LetoTrace.d("AppService", String.format("service subscribeHandler('%s',%s,%s)", eventName, data, callbackIds));
    }
    // eventName goes inside single quotes, while data and callbackIds are inserted raw, so data
    // must already be a JavaScript literal. For example, ("onShow", "{}", 3) gives
    // javascript:ServiceJSBridge.subscribeHandler('onShow',{},3).
    final String script = String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", eventName, data, callbackIds);
    // evaluateJavascript has to run on the UI thread, so the call is posted to the main looper
    // from whatever thread dispatches the event. resultCallback then receives the script's result.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        webViewOf(MiniGamePageView.this).evaluateJavascript(script, resultCallback);
      }
    });
  }

  /**
   * Returns true when the event is handled. It returns false for unknown names or when a required
   * url or title is missing or empty; navigateTo with {"url":""}, for example, returns false
   * without navigating.
   */
  public boolean handleNavigation(final String event, String data) {

    if ("navigateTo".equals(event)) {
      // 打开新页面
      String url = JsonUtil.getStringValue(data, "url", "");
      if (TextUtils.isEmpty(url)) {
        LetoTrace.d("PageManager", "navigateToPage failed, url is null");
        return false;
      }

      LetoTrace.d("Page", String.format("onNavigateTo view@%s, url:%s", getViewId(),url));
      j(url, "navigateTo");
      return true;
    } else if ("redirectTo".equals(event)) {
      // 当前页面重定向
      String url = JsonUtil.getStringValue(data, "url", "");
      if (TextUtils.isEmpty(url)) {
        LetoTrace.d("PageManager", "redirectToPage failed, url is null");
        return false;
      }

      t(url);
      return true;
    } else if ("switchTab".equals(event)) {
      // 切换 tab
      String url = JsonUtil.getStringValue(data, "url", "");
      if (TextUtils.isEmpty(url)) {
        LetoTrace.d("PageManager", "switchTabPage failed, url is null");
        return false;
      }
      a(url);
      return true;
    } else if ("navigateBack".equals(event)) {
      // 打开上一页面
      s();
      return true;
    } else if ("setNavigationBarTitle".equals(event)) {
      String title = JsonUtil.getStringValue(data, "title", "");
      if (TextUtils.isEmpty(title)) {
        LetoTrace.d("PageManager", "setNavigationBarTitle failed, title is null");
        return false;
      }

      setNavigationBarTitle(title);
      return true;
    } else if ("showNavigationBarLoading".equals(event)) {
      // 显示加载中
      z();
      return true;
    } else if ("hideNavigationBarLoading".equals(event)) {
      // 隐藏加载中
      A();
      return true;
    } else if ("showToast".equals(event)) {
      // showToast and showLoading both call l with the raw data and differ only in the boolean
      // argument.
      l(false, data);
      return true;
    }else if ("showLoading".equals(event)) {
      l(true, data);
      return true;
    }else if("hideToast".equals(event) || "hideLoading".equals(event) ){
      B();
      return true;
    }else if ("startPullDownRefresh".equals(event)){
      C();
      return true;
    }else if("stopPullDownRefresh".equals(event)){
      D();
      return true;
    }

    return false;
  }

  public static PageWebView webViewOf(MiniGamePageView flowView) {
    return flowView.pageWebView;
  }


  public PageWebView getPageWebView() {
    return pageWebView;
  }

  /**
   * Client for the page's PageWebView that logs page and error events and otherwise defers to
   * BaseWebViewClient.
   */
  public class LetoPageWebViewClient extends BaseWebViewClient {
    public Context context;
    public Page page;

    public LetoPageWebViewClient(AppConfig appConfig, Context context, MiniGamePageView page) {
      super(appConfig);
      this.context = context;
      this.page = page;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      Log.d("PageWebView", "onPageFinished");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Log.d("PageWebView", "onPageStarted");
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // WebResourceError.getDescription needs API 23, so older devices log only the failing URL.
      if (Build.VERSION.SDK_INT >= 23) {
        Log.d("PageWebView", "onReceivedError: " + error.getDescription());
      }
      Log.d("PageWebView", "onReceivedError: " + request.getUrl());
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      Log.d("PageWebView", "onReceivedSslError");
      // The request is cancelled, so the page does not proceed past a certificate error, before
      // the base client handles it.
      handler.cancel();
      super.onReceivedSslError(view, handler, error);
    }
  }
}
