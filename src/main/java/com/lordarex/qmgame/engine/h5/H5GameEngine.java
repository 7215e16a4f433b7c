/*
 * Runs an H5 game inside a WebView and surrounds it with ads. onStart2 adds a full-size
 * H5GameWebView and a bottom banner container to the parent, then builds the game URL from the gid
 * and loads it. Page-state callbacks from the WebView report load progress to the base engine, and
 * a second after a page finishes they call notifyStart. Scripts in the page call the JSInterface,
 * registered as "android", to request reward videos, interstitials or banners through AdsManager.
 * Each loaded banner queues the next one 30 seconds later through a Handler created on first use;
 * onHide cancels it, onShow requeues it and onDestroy2 cancels it.
 */
package com.lordarex.qmgame.engine.h5;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.AdsManager;
import app.game.sdk.net.request.GameUrlBuilder;
import app.ui2.LogUtil;
import app.game.util.WebSslUtils;
import game.engine.GameEngine;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libsupport.MTWebView;
import com.lordarex.qmgame.activity.QMWebViewActivity;
import com.lordarex.qmgame.model.QMGame;

public class H5GameEngine extends GameEngine implements MTWebView.OnPageStateChangedListener {

  /**
   * Bottom overlay that AdsManager fills with banner views. It is created in onStart2, and every
   * banner request passes it.
   */
  private FrameLayout adContainer;
  private H5GameWebView webView;
  /**
   * Banner task currently on screen. When a new banner loads, this task's view is destroyed and
   * the task is replaced; onDestroy2 also destroys it.
   */
  private AppTask appTask;
  /**
   * Stays null until the first banner loads. onShow checks it so that refreshes restart only after
   * a banner has been shown once.
   */
  private Handler handler;

  /**
   * Highest load progress seen so far. It is kept across page loads rather than reset.
   */
  private int progress = 0;

  /**
   * Page URLs that start with either of these two prefixes are opened in QMWebViewActivity instead
   * of the game WebView; see shouldOverrideUrlLoading.
   */
  private static String alipayReturnUrl = "https://mclient.alipay.com/home/exterfaceAssign.htm";
  private static String wechatPayReturnUrl = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";

  /**
   * Loads the next banner. It is posted with a 30 s delay, and onTaskLoaded posts it again, so
   * banners keep cycling for as long as they keep loading.
   */
  private Runnable refreshRunnable = new Runnable() {
    public void run() {
      loadBannerTask();
    }
  };

  /**
   * Set true when a page finishes and cleared when one starts. The delayed check in onPageFinished
   * reads it to learn whether another load began in between.
   */
  private boolean loading = false;

  @Override
  public void onStart2(Context context, ViewGroup parent, QMGame game) {
    // The WebView is added before the ad container, so in a FrameLayout parent the banner is drawn
    // on top of the game.
    parent.addView(webView = createWebView(context));
    adContainer = new FrameLayout(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
    );
    // The fixed 360 by 52 dp size replaces the MATCH_PARENT and WRAP_CONTENT values passed to the
    // constructor. The bottom-centre gravity still places the container.
    params.width = ConfigSingleton.dpToPx(360.0F);
    params.height = ConfigSingleton.dpToPx(52.0F);
    parent.addView(adContainer, params);

    GameUrlBuilder builder = new GameUrlBuilder();
    builder.setGid(game.getGid());
    String url = builder.toHttpUrl();
    LogUtil.debug(url);
    webView.loadUrl(url);
  }

  @Override
  public void onDestroy2() {
    // handler is null when no banner has ever loaded, and then there is no pending refresh to
    // cancel.
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
    webView.destroy();
    if (appTask != null) {
      appTask.destoryView();
    }
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    loading = false;
    // Reports the high-water progress rather than 0, so the shown value does not drop back when a
    // second page begins.
    notifyProgress("开始加载网页", Math.max(0, progress));
  }

  @Override
  public void onPageFinished(String url) {
    loading = true;
    // notify only if no new page load has started within a second
    webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // If onPageStarted ran during the delay, the flag is now false and notifyStart is skipped.
        // For example, a redirect that starts a new page 300 ms after the first one finished
        // defers the call to the new page's finish.
        if (isLoading(H5GameEngine.this)) {
          retryPendingLoad(H5GameEngine.this);
        }
      }
    }, 1000L);
  }

  @Override
  public void onReceivedError(int errorCode, String description, String failingUrl) {

  }

  @Override
  public void onLoadResource(String url) {

  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Math.max stops the reported progress from going backwards. After 80, a new page that reports
    // 10 still notifies 80.
    progress = Math.max(progress, newProgress);
    notifyProgress("加载网页中", progress);
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message) {
    return true;
  }

  @Override
  public void onDownloadStart(String url, String contentDisposition, String mimetype) {

  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

  }

  @Override
  public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {

  }

  @Override
  public void onDeepLink(WebView view, String deeplink, boolean canHandle) {

  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    WebSslUtils.showSslError(getActivity(),"");
  }

  /**
   * Bridge object that page scripts call; WebView runs these methods on its own bridge thread.
   * Every method only forwards to a static helper, and the json arguments are never read.
   */
  public class JSInterface {

    @JavascriptInterface
    public void playRewardVideoAd(String json) {
      playRewardVideo(H5GameEngine.this);
    }

    @JavascriptInterface
    public void showVideoAds() {
      playRewardVideo(H5GameEngine.this);
    }

    @JavascriptInterface
    public void playInteractionAd(String json) {
      playInterstitial(H5GameEngine.this);
    }

    @JavascriptInterface
    public void playInteractionAd() {
      playInterstitial(H5GameEngine.this);
    }

    @JavascriptInterface
    public void playFullScreenVideoAd() {
      playInterstitial(H5GameEngine.this);
    }

    @JavascriptInterface
    public void showBannerAd() {
      reloadBanner(H5GameEngine.this);
    }

    @JavascriptInterface
    public void playRewardVideoAd() {
      playRewardVideo(H5GameEngine.this);
    }

    /**
     * The name returned here is the one createWebView registers the bridge under, so scripts reach
     * it as window.android.
     */
    @Override
    @JavascriptInterface
    public String toString() {
      return "android";
    }
  }

  /**
   * Runs on the UI thread, so the Handler created here binds to the main looper. Any pending
   * refresh is removed first, so only one stays queued. For example, two banners loading back to
   * back leave a single refresh, 30 s after the second.
   */
  private void scheduleBannerRefresh() {
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (handler != null) {
          handler.removeCallbacks(refreshRunnable);
        } else {
          handler = new Handler();
        }
        handler.postDelayed(refreshRunnable, 30000L);
      }
    });
  }

  private H5GameWebView createWebView(Context context) {
    H5GameWebView webView = new H5GameWebView(context);
    ViewGroup.LayoutParams webViewParams =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(webViewParams);
    webView.setOnPageStateChangedListener(this);
    JSInterface mJSInterface = new JSInterface();
    // Registers the bridge under the name its toString returns.
    webView.addJavascriptInterface(mJSInterface, mJSInterface.toString());
    return webView;
  }

  @Override
  public void onHide() {
    // While the game is hidden, the WebView is paused and no banner refresh is left pending.
    webView.onPause();
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
  }

  @Override
  public void onShow() {
    webView.onResume();
    // Refreshes restart only if a banner has loaded before. Otherwise the first banner comes from
    // the page calling showBannerAd.
    if (handler != null) {
      scheduleBannerRefresh();
    }
  }

  /**
   * Static accessors that take the engine as an argument. The anonymous classes and JSInterface in
   * this file reach the engine's private state and methods through them.
   */
  public static AppTask getAppTask(H5GameEngine h5GameEngine) {
    return h5GameEngine.appTask;
  }

  public static void reloadBanner(H5GameEngine h5GameEngine) {
    h5GameEngine.loadBannerTask();
  }

  public static void playInterstitial(H5GameEngine h5GameEngine) {
    h5GameEngine.showInterstitialAd();
  }

  public static AppTask setAppTask(H5GameEngine h5GameEngine, AppTask appTask) {
    h5GameEngine.appTask = appTask;
    return h5GameEngine.appTask;
  }

  public static void onAppTaskLoaded(H5GameEngine h5GameEngine) {
    h5GameEngine.scheduleBannerRefresh();
  }

  public static Handler getHandler(H5GameEngine h5GameEngine) {
    return h5GameEngine.handler;
  }

  public static Handler setHandler(H5GameEngine h5GameEngine, Handler handler) {
    h5GameEngine.handler = handler;
    return h5GameEngine.handler;
  }

  public static Runnable getRefreshRunnable(H5GameEngine h5GameEngine) {
    return h5GameEngine.refreshRunnable;
  }

  public static void playRewardVideo(H5GameEngine h5GameEngine) {
    h5GameEngine.showRewardVideoAd();
  }

  public static boolean isLoading(H5GameEngine h5GameEngine) {
    return h5GameEngine.loading;
  }

  public static void retryPendingLoad(H5GameEngine h5GameEngine) {
    h5GameEngine.notifyStart();
  }

  private void loadBannerTask() {
    // Asks AdsManager for a banner in adContainer for the current game's gid. When a task loads,
    // the previous task's view is destroyed before the new task is stored, and then the next 30 s
    // refresh is queued.
    AdsManager.showBanner(getActivity(), adContainer, getGame().getGid(),
        new AdsManager.OnAdsResultListener(){
          @Override
          public void onTaskLoaded(AppTask task) {
            if (getAppTask(H5GameEngine.this) != null) {
              getAppTask(H5GameEngine.this).destoryView();
            }
            setAppTask(H5GameEngine.this, task);
            onAppTaskLoaded(H5GameEngine.this);
          }
    });

  }

  private void showInterstitialAd() {
    AdsManager.showInterstitial(getActivity(), getGame().getGid(), getGame().isLandscapeScreen());
  }

  private void showRewardVideoAd() {
    // The game WebView is handed to AdsManager together with the gid and the screen orientation.
    AdsManager.playRewardVideo(getActivity(), webView, getGame().getGid(), getGame().isLandscapeScreen());
  }


  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // startsWith lets payment URLs with extra query text still match. The current game page URL is
    // passed along, taken from the field rather than the parameter. Returning true keeps the game
    // WebView on its page; false lets it load any other URL itself.
    if (url.startsWith(alipayReturnUrl) || url.startsWith(wechatPayReturnUrl)) {
      QMWebViewActivity.start(getActivity(), url, this.webView.getUrl());
      return true;
    }
    return false;
  }

  @Override
  public void onReceivedTitle(WebView webView, String title) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {

  }

  @Override
  public void onMemoryWarning(int level) {

  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {

  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {

  }
}
