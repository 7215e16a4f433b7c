/*
 * Runs a mini game from files stored on the device. getGameUrl names the zip to fetch, the
 * directory methods lay out where the game lives under the app's files directory, and launchGame
 * loads the unpacked source/index.html in an H5GameWebView with a bottom banner container. Page
 * callbacks report progress to the base engine and call notifyStart a second after a page
 * finishes. Page scripts request ads through a JSInterface registered as "android". Loaded banners
 * refresh every 30 seconds through a Handler created on the first load; onHide cancels it, onShow
 * requeues it and onDestroy2 cancels it.
 */
package com.lordarex.qmgame.engine.mini;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.AdsManager;
import app.ui2.LogUtil;
import app.game.util.WebSslUtils;
import game.engine.leto.PreloadGameEngine;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libsupport.MTWebView;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.qmgame.activity.QMWebViewActivity;
import com.lordarex.qmgame.engine.h5.H5GameWebView;
import com.lordarex.qmgame.model.QMGame;

import java.io.File;

public class H5MiniGameEngine extends PreloadGameEngine implements MTWebView.OnPageStateChangedListener {

  /**
   * Bottom overlay for banners, created in launchGame and passed to every AdsManager.showBanner
   * call.
   */
  private FrameLayout adContainer;
  private H5GameWebView webView;
  /**
   * Banner task now on screen. Its view is destroyed when a newer banner loads or when the engine
   * is destroyed.
   */
  private AppTask appTask;
  /**
   * Null until the first banner loads, which keeps onShow from starting refreshes before any
   * banner has appeared.
   */
  private Handler handler;

  /**
   * Highest load progress seen across page loads.
   */
  private int progress = 0;

  /**
   * Pages whose URL starts with either prefix open in QMWebViewActivity instead of the game
   * WebView.
   */
  private static String alipayReturnUrl = "https://mclient.alipay.com/home/exterfaceAssign.htm";
  private static String wechatPayReturnUrl = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";


  /**
   * Reloads the banner. Posted 30 s ahead each time a banner loads, it keeps the banner cycling.
   */
  private Runnable refreshRunnable = new Runnable() {
    public void run() {
      loadBannerTask();
    }
  };

  /**
   * True between a page finishing and the next page starting. The one-second check in
   * onPageFinished reads it.
   */
  private boolean loading = false;

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    loading = false;
    // Sends the progress reached so far rather than 0, so the shown value does not fall back when
    // another page starts.
    notifyProgress("开始加载本地网页", Math.max(0, progress));
  }

  @Override
  public void onPageFinished(String url) {
    loading = true;
    // notify only if no new page load has started within a second
    webView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // A page start during the one-second wait clears the flag and cancels this notifyStart.
        // The call then happens only after the later page finishes.
        if (isLoading(H5MiniGameEngine.this)) {
          retryPendingLoad(H5MiniGameEngine.this);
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
    // Progress only moves up. A reading of 30 after 90 still reports 90.
    progress = Math.max(progress, newProgress);
    notifyProgress("加载本地网页中", progress);
  }

  @Override
  public void onDeepLink(WebView view, String deeplink, boolean canHandle) {

  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message) {
    return true;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }

  @Override
  public void onDownloadStart(String url, String contentDisposition, String mimetype) {

  }

  @Override
  public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {

  }

  @Override
  public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {

  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    WebSslUtils.showSslError(getActivity(),"");
  }

  @Override
  public String getGameUrl(QMGame qmGame) {
    // A non-empty apkg URL from the game takes priority. Otherwise the environment flag chooses
    // the dev or production storage host, and the zip is named after the gid; gid 42, for example,
    // gives a file named 42.zip.
    if (!TextUtils.isEmpty(qmGame.getApkgUrl())) {
      return qmGame.getApkgUrl();
    }
    if (QMGameInstance.getInstance().isDevEnv()) {
      return "https://storage-dev.example/games/" + qmGame.getGid() + ".zip";
    }
    return "https://storage.example/games/" + qmGame.getGid() + ".zip";
  }

  @Override
  public String getAppRootDir(Context context) {
    return getAppDir(context);
  }

  @Override
  public String getFrameworkDir(Context context) {
    return getAppDir(context) + "framework" + File.separator;
  }

  @Override
  public String getFrameworkUrl() {
    return null;
  }

  @Override
  public String getGameDir(Context context, QMGame qmGame) {
    return getAppDir(context) + qmGame.getGid() + File.separator;
  }

  @Override
  public String getAppDir(Context context) {
    // Each directory path ends in a separator so that callers can append names directly. For gid
    // 42 the game sources sit in <filesDir>/qmgame/h5mini/42/source/, next to a shared framework/
    // folder.
    return context.getFilesDir() + File.separator + "qmgame" + File.separator + "h5mini" + File.separator;
  }

  @Override
  public String getSourceDir(Context context, QMGame qmGame) {
    return getGameDir(context, qmGame) + "source" + File.separator;
  }

  @Override
  public void onDestroy2() {
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
    webView.destroy();
    if (appTask != null) {
      appTask.destoryView();
    }
  }

  @Override
  public void launchGame(Context context, ViewGroup parent, QMGame game) {
    // The WebView is added before the ad container, so in a FrameLayout parent the banner is drawn
    // over the game.
    parent.addView(webView = createWebView(context));
    adContainer = new FrameLayout(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
    );
    // The fixed 360 by 52 dp size replaces the WRAP_CONTENT values given to the constructor.
    params.width = ConfigSingleton.dpToPx(360.0F);
    params.height = ConfigSingleton.dpToPx(52.0F);
    parent.addView(adContainer, params);

    String url = "file://" + getSourceDir(getActivity(), game) + "index.html";
    LogUtil.debug(url);
    webView.loadUrl(url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // Matching is by prefix. The game page's current URL, read from the field and not the
    // parameter, goes with the payment URL. Returning true stops the game WebView from navigating,
    // while false lets other URLs load normally.
    if (url.startsWith(alipayReturnUrl) || url.startsWith(wechatPayReturnUrl)) {
      QMWebViewActivity.start(getActivity(), url, this.webView.getUrl());
      return true;
    }
    return false;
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


  /**
   * Script-callable bridge; each method forwards to a static helper, and none reads its json
   * argument. WebView invokes these methods on its bridge thread, not the UI thread.
   */
  public class JSInterface {

    @JavascriptInterface
    public void playRewardVideoAd(String json) {
      playRewardVideo(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void showVideoAds() {
      playRewardVideo(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void playInteractionAd(String json) {
      playInterstitial(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void playInteractionAd() {
      playInterstitial(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void playFullScreenVideoAd() {
      playInterstitial(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void showBannerAd() {
      reloadBanner(H5MiniGameEngine.this);
    }

    @JavascriptInterface
    public void playRewardVideoAd() {
      playRewardVideo(H5MiniGameEngine.this);
    }

    /**
     * Its return value is the name createWebView registers the bridge under, so page scripts call
     * window.android.
     */
    @Override
    @JavascriptInterface
    public String toString() {
      return "android";
    }
  }

  /**
   * Hops to the UI thread so the Handler, created only once, binds to the main looper. Any refresh
   * already queued is removed, so at most one is pending.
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
    webView.addJavascriptInterface(mJSInterface, mJSInterface.toString());
    return webView;
  }

  @Override
  public void onHide() {
    // Pausing the WebView and cancelling the refresh stops both the game and the banner cycle
    // while the game is hidden.
    webView.onPause();
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
  }

  @Override
  public void onShow() {
    webView.onResume();
    // Requeues the refresh only once a banner has loaded. Before that, the page starts banners
    // through showBannerAd.
    if (handler != null) {
      scheduleBannerRefresh();
    }
  }

  /**
   * Static accessors that take the engine as an argument, used by the anonymous classes and
   * JSInterface to reach private state.
   */
  public static AppTask getAppTask(H5MiniGameEngine h5GameEngine) {
    return h5GameEngine.appTask;
  }

  public static void reloadBanner(H5MiniGameEngine h5GameEngine) {
    h5GameEngine.loadBannerTask();
  }

  public static void playInterstitial(H5MiniGameEngine h5GameEngine) {
    h5GameEngine.showInterstitialAd();
  }

  public static AppTask setAppTask(H5MiniGameEngine h5GameEngine, AppTask appTask) {
    h5GameEngine.appTask = appTask;
    return h5GameEngine.appTask;
  }

  public static void onAppTaskLoaded(H5MiniGameEngine h5GameEngine) {
    h5GameEngine.scheduleBannerRefresh();
  }

  public static Handler getHandler(H5MiniGameEngine h5GameEngine) {
    return h5GameEngine.handler;
  }

  public static Handler setHandler(H5MiniGameEngine h5GameEngine, Handler handler) {
    h5GameEngine.handler = handler;
    return h5GameEngine.handler;
  }

  public static Runnable getRefreshRunnable(H5MiniGameEngine h5GameEngine) {
    return h5GameEngine.refreshRunnable;
  }

  public static void playRewardVideo(H5MiniGameEngine h5GameEngine) {
    h5GameEngine.showRewardVideoAd();
  }

  public static boolean isLoading(H5MiniGameEngine h5GameEngine) {
    return h5GameEngine.loading;
  }

  public static void retryPendingLoad(H5MiniGameEngine h5GameEngine) {
    h5GameEngine.notifyStart();
  }

  private void loadBannerTask() {
    // Requests a banner in adContainer for the game's gid. When a task arrives, the old task's
    // view is destroyed, the new task is stored and the next 30 s refresh is queued.
    AdsManager.showBanner(getActivity(), adContainer, getGame().getGid(),
        new AdsManager.OnAdsResultListener(){
          @Override
          public void onTaskLoaded(AppTask task) {
            if (getAppTask(H5MiniGameEngine.this) != null) {
              getAppTask(H5MiniGameEngine.this).destoryView();
            }
            setAppTask(H5MiniGameEngine.this, task);
            onAppTaskLoaded(H5MiniGameEngine.this);
          }
        });

  }

  private void showInterstitialAd() {
    AdsManager.showInterstitial(getActivity(), getGame().getGid(), getGame().isLandscapeScreen());
  }

  private void showRewardVideoAd() {
    // AdsManager receives the game WebView along with the gid and the orientation.
    AdsManager.playRewardVideo(getActivity(), webView, getGame().getGid(), getGame().isLandscapeScreen());
  }

}
