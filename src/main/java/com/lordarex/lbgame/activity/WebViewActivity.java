/*
 * Hosts a web page whose address, optional Referer and download extras arrive as JSON under
 * WEBVIEW_INFO_KEY, and finishes at once when that JSON or its URL is missing. Page-state
 * callbacks from X5WebView drive the pull-to-refresh spinner and the title bar. Scripts on the
 * page reach the activity through a bridge object named "android" that forwards to mostly empty
 * public hooks. The bridge can also launch apps, report whether a package is installed, and
 * download and install APKs. onCreate must finish setting up webView and swipeRefresh before any
 * callback runs, because those callbacks use both without null checks.
 */
package com.lordarex.lbgame.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net.data.GsonFactory;
import modules.core.common.webview.WebViewInfoBuilder;
import base.lib.kit.log.AdLog;
import b.l.k.g.ApkDownloader;
import app.core.common.helper.ToastUtil2;
import app.util2.FileStorage;
import app.util2.StringUtils;
import app.util2.ScreenUtils;
import b.l.n.p.PermissionCallback;
import b.l.n.p.PermissionHelper;
import b.l.n.p.PermissionRationale;

import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.lbgame.R;
import com.lordarex.lbgame.widget.X5WebView;
import com.lordarex.libmars.activity.BackableActivity;
import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libxianplay.util.XianWanSystemUtil;
import com.lordarex.libxianplay.view.DownLoadService;
import com.lordarex.libxianplay.wowan.WowanDetailActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives page events from X5WebView and answers them here. The many empty public methods are
 * hooks a subclass can override to give the bridge calls real behaviour.
 */
public class WebViewActivity extends BackableActivity implements X5WebView.PageStateListener {

  /**
   * Used both as the intent extra and as the saved-state bundle key, and always holds
   * WebViewInfoBuilder serialized to JSON.
   */
  public static final String WEBVIEW_INFO_KEY = "INTENT_WEBVIEW_INFO";
  /**
   * Parsed in onCreate. It stays null when onCreate finishes early, which is why
   * onSaveInstanceState checks it.
   */
  public WebViewInfoBuilder webViewInfo;
  public X5WebView webView;
  public SwipeRefreshLayout swipeRefresh;
  private ViewStub actionBarStub;
  private ImageView closeButton;
  private TextView webViewTitleView;
  private TextView actionBarTitleView;
  private ImageView backButton;
  /**
   * Set by downloadApk to the Downloads/51xianwan/<saveName> path before it installs or downloads.
   */
  private String apkFilePath;
  /**
   * Written by the bridge's InstallAPP and read again inside its permission callback, so the name
   * in use is the one stored when permission is granted.
   */
  private String apkFileName;
  /**
   * Once cleared by disablePullRefresh, neither onPageStarted2 nor onScrollChanged turns the
   * spinner or the swipe gesture back on.
   */
  private boolean pullToRefreshEnabled = true;
  /**
   * Empty until the first onReceivedTitle2, then always the latest page title.
   */
  private String pageTitle = "";


  /**
   * Reached when downloadApk finds the system download provider disabled, so the user can
   * re-enable it. If the details screen for that package cannot be resolved, it falls back to the
   * general application list.
   */
  private void openDownloadSettings() {
    try {
      // Open the details page of the system download manager
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
      startActivity(intent);
    }
  }

  /**
   * Uses swipeRefresh, so it must not be called before onCreate has assigned it.
   */
  public void disablePullRefresh() {
    pullToRefreshEnabled = false;
    swipeRefresh.setEnabled(false);
  }

  public String getPageTitle() {
    return pageTitle;
  }

  /**
   * onCreate returns right after calling this, so no URL is ever loaded for bad input.
   */
  private void finishWithInvalidInfo() {
    showMessage("无效的信息");
    finish();
  }

  public WebView getWebView() {
    return webView;
  }

  // Hooks for the page's JavaScript calls; empty by default.
  public void shareToQqFriend() {
  }

  public void shareToWxFriend() {
  }

  public void shareToWxCircle() {
  }

  public void shareByQrcode() {
  }

  public void shareToQzone() {
  }

  @Override
  public void onPageStarted2(String url, Bitmap favicon) {
    // Only starts the spinner if it is not already spinning, such as after a user swipe.
    if (pullToRefreshEnabled && !swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(true);
    }
  }

  @Override
  public void onProgressChanged2(WebView view, int newProgress){

  }

  @Override
  public void onPageFinished2(String url) {
    // Both the finished and the error paths stop the spinner, so a failed load never leaves it
    // running.
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void onReceivedError2(int errorCode, String description, String failingUrl) {
    swipeRefresh.setRefreshing(false);
  }

  /**
   * onNewWindowUrl forwards here, so requests for a new window do nothing unless a subclass
   * overrides this.
   */
  public void onUrlLoading(String url) {
  }

  @Override
  public boolean shouldOverrideUrlLoading2(WebView view, String url) {
    // Returning true stops the WebView from loading the URL. Only URLs containing both "playmy"
    // and "Wall_Adinfo" go to WowanDetailActivity; every other URL returns false and loads in
    // place.
    if (!StringUtils.isEmpty(url)
        && url.contains("playmy")
        && url.contains("Wall_Adinfo")) {
      WowanDetailActivity.startWebViewActivity(WebViewActivity.this, url);
      return true;
    }
    return false;
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

  }

  @Override
  public void onDeepLinkHandled(WebView webView, String deeplink, boolean canHandle) {
  }

  @Override
  public void onReceivedTitle2(WebView view, String title) {
    // With back history, the title goes to webViewTitleView, the stub bar is shown, and
    // actionBarTitleView is made transparent. On the first page the title goes to
    // actionBarTitleView, which stays opaque, and the stub bar is hidden.
    pageTitle = title;
    if (webView.canGoBack()) {
      webViewTitleView.setText(title);
      actionBarStub.setVisibility(View.VISIBLE);
      actionBarTitleView.setAlpha(0f);
    } else {
      actionBarTitleView.setText(title);
      actionBarStub.setVisibility(View.GONE);
      actionBarTitleView.setAlpha(1f);
    }
  }

  @Override
  public void onNewWindowUrl(String url) {
    onUrlLoading(url);
  }

  @Override
  public void onDownloadStart2(String url, String contentDisposition, String mimetype) {
    // webViewInfo is non-null here because a page only loads after parsing succeeded. The callback
    // only shows a toast with the file name once the download begins.
    ApkDownloader.download(
            this,
            url,
            contentDisposition,
            mimetype,
            new ApkDownloader.DownloadCallback() {
              @Override
              public void onDownloadStarted(String name, String url) {
                showMessage("已开始下载" + name);
              }
            },
            webViewInfo.getDownloadExtra());
  }

  @Override
  public void onBackClick(View view) {
    // Both the toolbar button and the bridge's onBackClick come here; history is walked back
    // first, and the activity finishes only when there is none.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  public void onCloseClick(View view) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_webview);
    webView = findViewById(R.id.libmars_webview);
    // The listener and the bridge are attached before any loadUrl call, so the first page already
    // reports state and can call "android".
    webView.setOnPageStateChangedListener(this);
    addJsInterface();

    swipeRefresh = findViewById(com.lordarex.libmars.R.id.swipe_container);
    swipeRefresh.setColorSchemeResources(com.lordarex.libmars.R.color.colorPrimary);
    // The spinner is shown at once, before the first onPageStarted2 arrives.
    swipeRefresh.setRefreshing(true);
    swipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            if (webView != null) {
              // A refresh reloads the current URL without the Referer header that onCreate may
              // have sent.
              webView.loadUrl(webView.getUrl());
            }
          }
        });

    actionBarStub = findViewById(com.lordarex.libmars.R.id.actionbar_container);
    actionBarStub.setLayoutResource(com.lordarex.libmars.R.layout.layout_webview_actionbar);
    // Making the ViewStub visible inflates layout_webview_actionbar so the findViewById calls
    // below can find its views; hiding it right after keeps the bar invisible until a title needs
    // it.
    actionBarStub.setVisibility(View.VISIBLE);
    actionBarStub.setVisibility(View.GONE);
    closeButton = findViewById(com.lordarex.libmars.R.id.actionbar_webview_close);
    webViewTitleView = findViewById(com.lordarex.libmars.R.id.actionbar_webview_title);
    actionBarTitleView = findViewById(com.lordarex.libmars.R.id.actionbar_title);
    backButton = findViewById(com.lordarex.libmars.R.id.actionbar_back);

    String infoJson;
    // Saved state wins over the intent, so a recreated activity uses the JSON that
    // onSaveInstanceState wrote.
    if (savedInstanceState != null) {
      infoJson = savedInstanceState.getString(WEBVIEW_INFO_KEY);
    } else {
      infoJson = getIntentString(WEBVIEW_INFO_KEY);
    }
    if (StringUtils.isEmpty(infoJson)) {
      finishWithInvalidInfo();
      return;
    }
    webViewInfo = GsonFactory.getGson().fromJson(infoJson, WebViewInfoBuilder.class);
    // Gson may return null, and an info object without a URL is also rejected.
    if (webViewInfo == null || StringUtils.isEmpty(webViewInfo.getUrl())) {
      finishWithInvalidInfo();
      return;
    }

    // The Referer header is sent only when one was supplied; otherwise the plain overload is used.
    if (StringUtils.isEmpty(webViewInfo.getReferer())) {
      webView.loadUrl(webViewInfo.getUrl());
    } else {
      Map<String, String> extraHeaders = new HashMap<>();
      extraHeaders.put("Referer", webViewInfo.getReferer());
      webView.loadUrl(webViewInfo.getUrl(), extraHeaders);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void addJsInterface() {
    JsInterface jsInterface = new JsInterface();
    // The bridge is registered under the name its toString returns, so page scripts call
    // window.android.<method>.
    webView.addJavascriptInterface(jsInterface, jsInterface.toString());
  }

  @Override
  public void onDestroy() {
    if (webView != null) {
      // Loads a blank page and clears history, then detaches the view from its parent before
      // destroying it. Nulling the field afterwards makes the null checks in onBackClick and the
      // refresh listener skip it.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key walks page history first, just like onBackClick.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Restores the page history that onSaveInstanceState stored with webView.saveState.
    webView.restoreState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Saves page history alongside the JSON info that onCreate reads back when the activity is
    // recreated.
    webView.saveState(outState);
    if (webViewInfo != null) {
      outState.putString(WEBVIEW_INFO_KEY, GsonFactory.getGson().toJson(webViewInfo));
    }
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    // The swipe gesture is allowed only when the page is scrolled to the very top, so a downward
    // drag inside a scrolled page scrolls rather than reloads.
    if (pullToRefreshEnabled) {
      if (webView.getScrollY() == 0) {
        swipeRefresh.setEnabled(true);
      } else {
        swipeRefresh.setEnabled(false);
      }
    }
  }

  @Override
  public void onFileChooser(
      final ValueCallback<Uri> filePathCallback, String accept, String capture) {
    // Lets a page file input choose between album (item 0) and camera (item 1). Picking, a
    // cancelled picker and a dismissed dialog all hand a value to filePathCallback, so the page is
    // not left waiting.
    MartianDialogFragment.create(this)
        .setTitle("请选择")
        .setItems(
            new String[] {"从相册选择", "拍照选择"},
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The callback is registered before the picker or camera starts so that their
                // result is routed to this file input.
                setImagePickCallback(
                    new BaseActivity.PickCallback() {
                      @Override
                      public void onPicked(Uri imgUri, String filepath) {
                        filePathCallback.onReceiveValue(imgUri);
                      }

                      @Override
                      public void onCancelled() {
                        filePathCallback.onReceiveValue(null);
                      }
                    });

                if (which == 0) {
                  pickFromAlbum(WebViewActivity.this);
                } else if (which == 1) {
                  // Camera shots are named with the "martian_" prefix and the ".jpeg" suffix in
                  // the configured image directory.
                  openCamera(
                      WebViewActivity.this,
                      "martian_",
                      ".jpeg",
                      ConfigSingleton.getInstance().getImageDirectory());
                }
              }
            })
        .setOnCancelListener(
            new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                filePathCallback.onReceiveValue(null);
              }
            })
        .show();
  }

  @Override
  public boolean onJsAlert(
      WebView view, String url, String message) {
    // Returning false leaves the alert to the WebView's default handling.
    return false;
  }

  /**
   * Returns silently when the name is empty or the package is not installed. The toast appears
   * only when the package exists but has no launcher intent.
   */
  private void launchPackage(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return;
    }
    PackageManager packageManager = getPackageManager();
    PackageInfo packageInfo = null;
    try {
      packageInfo = getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (packageInfo == null) {
      return;
    }
    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
    if (intent != null) {
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      // The app starts in its own task, which is reset if needed, rather than on top of this
      // activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      startActivity(intent);
    } else {
      Toast.makeText(WebViewActivity.this, "手机还未安装该应用", Toast.LENGTH_SHORT).show();
    }
  }

  public void recordEvent(String key, String value) {

  }

  public void onLoginClick() {
  }

  public void shareContent() {

  }

  public void startShare2(String info) {
  }

  public void showVideoAds2() {

  }

  public void playInteractionAd2(final String adsId) {
  }

  public void playRewardVideoAd2() {
  }

  public void playRewardVideoWithId(String adsId) {
  }

  public void playRewardVideoWithReward(String adsId, int rewardAmount, String rewardName, String rewardExtra) {
  }

  public void showRewardDetail(String title, String extraBonus) {

  }

  public void shareContent2() {
  }

  public void showBannerAd2(boolean flowBanner) {

  }

  public void showBonusDialog2(int coins, String errMsg, long extraId, int extraCoins) {
  }

  public void startNewActivity2(String url, boolean fullscreen) {
  }

  /**
   * Methods that touch the WebView or call goBack switch to the UI thread first (onBackClick and
   * CheckInstall); the rest call the activity hooks directly.
   */
  public class JsInterface {

    @JavascriptInterface
    public void onBackClick() {
      // Switches to the UI thread before calling onBackClick, which may call webView.goBack.
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              WebViewActivity.this.onBackClick(null);
            }
          });
    }

    @JavascriptInterface
    public void onEvent(String key, String value) {
      recordEvent(key, value);
    }


    /**
     * addJsInterface uses this return value as the registration name, so changing it renames the
     * object every page script calls.
     */
    @Override
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    // 重要：覆盖toString方法，名称根据自己定义
    public String toString() {
      return "android";
    }

    @JavascriptInterface
    public void loginClick() {
      onLoginClick();
    }


    @JavascriptInterface
    public void inviteQqfriend() {
      shareToQqFriend();
    }

    @JavascriptInterface
    public void inviteWxfriend() {
      shareToWxFriend();
    }

    @JavascriptInterface
    public void inviteQrcode() {
      shareByQrcode();
    }

    @JavascriptInterface
    public void inviteQzone() {
      shareToQzone();
    }

    @JavascriptInterface
    public void inviteWxcircle() {
      shareToWxCircle();
    }

    @JavascriptInterface
    public void shareClick() {
      shareContent();
    }

    @JavascriptInterface
    public void logout() {
      // Only sets the result; the caller sees RESULT_OK once the activity later finishes.
      setResult(RESULT_OK);
    }

    @JavascriptInterface
    public void startNewActivity(String url, boolean fullScreen) {
      startNewActivity2(url, fullScreen);
    }

    @JavascriptInterface
    public void startShare(String info) {
      startShare2(info);
    }

    @JavascriptInterface
    public void showVideoAds() {
      showVideoAds2();
    }

    @JavascriptInterface
    public void playRewardVideoAd() {
      playRewardVideoAd2();
    }

    /**
     * The overloads of playRewardVideoAd differ only in parameter count, letting a script choose
     * by how many arguments it passes.
     */
    @JavascriptInterface
    public void playRewardVideoAd(String adsId) {
      playRewardVideoWithId(adsId);
    }

    @JavascriptInterface
    public void playRewardVideoAd(String adsId, int rewardAmount, String rewardName, String rewardExtra) {
      playRewardVideoWithReward(adsId, rewardAmount, rewardName, rewardExtra);
    }

    @JavascriptInterface
    public void playInteractionAd() {
      // The no-argument form passes an empty id to playInteractionAd2.
      playInteractionAd2("");
    }

    @JavascriptInterface
    public void playInteractionAd(final String adsId) {
      playInteractionAd2(adsId);
    }

    @JavascriptInterface
    public void showBannerAd() {
      showBannerAd2(true);  //true为浮动的
    }

    @JavascriptInterface
    public void showBannerAd(boolean floatBanner) {
      showBannerAd2(floatBanner);
    }

    @JavascriptInterface
    public void exitWeb() {
      finish();
    }

    @JavascriptInterface
    public void showBonusDialog(int coins, String errMsg, long extraId, int extraCoins) {
      showBonusDialog2(coins, errMsg, extraId, extraCoins);
    }

    @JavascriptInterface
    public void rewardDetail(String title, String extraBonus) {
      showRewardDetail(title, extraBonus);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void Browser(String url) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      startActivity(intent);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void OpenAPP(String packageName) {
      openApp(WebViewActivity.this, packageName);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void CheckInstall(String packageName) {
      // Replies by calling the page function CheckInstall_Return with 1 if installed and 0
      // otherwise. The call is posted so that loadUrl runs on the WebView's thread.
      if (XianWanSystemUtil.isApkInstalled(WebViewActivity.this, packageName)) {
        webView.post(new Runnable() {
          @Override
          public void run() {
            webView.loadUrl("javascript:CheckInstall_Return(1)");
          }
        });
      } else {
        webView.post(new Runnable() {
          @Override
          public void run() {
            webView.loadUrl("javascript:CheckInstall_Return(0)");
          }
        });
      }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void InstallAPP(final String downloadUrl) {
      final int lastIndex = downloadUrl.lastIndexOf("/") + 1;
      apkFileName = downloadUrl.substring(lastIndex);
      if (!apkFileName.contains(".apk")) {
        if (apkFileName.length() > 10) {
          apkFileName = apkFileName.substring(apkFileName.length() - 10);
        }
        apkFileName = apkFileName + ".apk";
      }

      PermissionRationale permissionRationale = new PermissionRationale(
          "权限申请",
          "需要存储权限才能正常使用下载功能\n \n 请点击 \"前往开启\"-\"权限管理\"-打开所需权限。",
          "取消",
          "前往开启");

      // The download starts only after WRITE_EXTERNAL_STORAGE is granted; a denial shows a toast
      // and nothing is downloaded.
      PermissionHelper.request(
          WebViewActivity.this,
          new PermissionCallback() {
            @Override
            public void permissionGranted() {
              startDownloadFromJs(
                  WebViewActivity.this, downloadUrl, apkFileName);
            }

            @Override
            public void permissionDenied() {
              ToastUtil2.show("缺少存储权限");
            }
          },
          new String[] {
              Manifest.permission.WRITE_EXTERNAL_STORAGE},
          true,
          permissionRationale,
          true);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void openAdDetail(String link) {
      // Empty links are ignored rather than opening an empty detail page.
      if (StringUtils.isEmpty(link)) {
        return;
      }
      WowanDetailActivity.startWebViewActivity(WebViewActivity.this, link);
    }
  }

  /**
   * Scans DownloadManager records for one whose URI equals downloadUrl exactly, and only the first
   * match decides what happens. A failed record, or a successful one whose file is gone, counts as
   * no record, so the download starts again. Running, paused and pending records show progress. A
   * successful record with its file present goes straight to the installer.
   */
  private void downloadApk(final String downloadUrl, String saveName) {
    boolean isDowned = false;
    DownloadManager.Query query = new DownloadManager.Query();
    DownloadManager mDownloadManager =
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE));
    Cursor cursor = mDownloadManager.query(query);
    while (cursor.moveToNext()) {
      if (downloadUrl.equals(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)))) {
        isDowned = true;
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        switch (status) {
          case DownloadManager.STATUS_FAILED:
            Log.i("DownLoadService", ">>>下载失败");
            // A failed record does not count, so the download starts again
            isDowned = false;
            break;
          // There is no break here, so paused and pending records fall through to the running case
          // and also show the progress toast.
          case DownloadManager.STATUS_PAUSED:
            AdLog.e("DownLoadService", ">>>下载暂停");
          case DownloadManager.STATUS_PENDING:
            AdLog.e("DownLoadService", ">>>下载延迟");
          case DownloadManager.STATUS_RUNNING:
            int downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // The 100L widens the math to long, so 30,000,000 bytes times 100 does not overflow
            // int. For example, 512,000 of 2,048,000 bytes gives 25%.
            long progress = (downloaded * 100L / total);
            Toast.makeText(WebViewActivity.this, "正在下载，已完成" + ((int) progress) + "%", Toast.LENGTH_SHORT).show();
            AdLog.e("DownLoadService", ">>>正在下载");
            break;
          case DownloadManager.STATUS_SUCCESSFUL:
            AdLog.e("DownLoadService", ">>>下载完成");
            apkFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "51xianwan" + File.separator
                + saveName;
            File file = new File(apkFilePath);
            if (file.exists()) {
              installApk(file, saveName);
            } else {
              // The finished file is gone, so download it again
              isDowned = false;
            }
            break;
        }
        // Stops at the first matching record, so older duplicates for the same URL are ignored.
        break;
      }
    }
    // The cursor is closed before any dialog or service start below.
    cursor.close();

    //没有下载记录的情况
    if (!isDowned) {

      // With the system download provider disabled, the user is sent to its settings and nothing
      // starts.
      if (!isDownloadManagerEnabled()) {
        openDownloadSettings();
        return;
      }

      // With no network only a toast is shown. Mobile data asks for confirmation first, and any
      // other connection starts DownLoadService at once.
      XianWanSystemUtil.NetState workType = XianWanSystemUtil.getNetWorkType(getApplicationContext());
      if (workType == XianWanSystemUtil.NetState.NET_NO) {
        ToastUtil2.show("现在还没有网哦！");
      }else if(workType == XianWanSystemUtil.NetState.NET_MOBILE) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle("温馨提醒");
        builder2.setMessage("您现在使用的是非WiFi流量,是否继续?");
        builder2.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ToastUtil2.show("开始下载");
            DownLoadService.startActionFoo(WebViewActivity.this, downloadUrl);
          }
        });
        // Cancelling just dismisses the dialog without starting anything.
        builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int witch) {

          }
        });
        builder2.show();
      }
      else {
        apkFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "51xianwan" + File.separator + saveName;
        new File(apkFilePath);
        ToastUtil2.show("开始下载");
        DownLoadService.startActionFoo(WebViewActivity.this, downloadUrl);
      }
    }
  }

  /**
   * DEFAULT and ENABLED count as enabled, and the three DISABLED states do not. Any exception,
   * such as the provider package not existing, also returns false.
   */
  private boolean isDownloadManagerEnabled() {
    try {
      final int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
      if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
          state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
          state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
        return true;
      }
      return false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Returns silently when the file is missing or FileStorage gives no URI. The read-grant flag is
   * added on Nougat and above when the target SDK is at least 24, so the installer can open the
   * content URI.
   */
  public void installApk(final File file, final String filename) {
    if (file == null || !file.exists()) {
      return;
    }
    Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
    Uri uri = FileStorage.getUriForFile(this, file);
    if (uri == null) {
      return;
    }
    installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    int sdkVersion = this.getApplicationInfo().targetSdkVersion;
    if (ScreenUtils.isNougatOrAbove() && sdkVersion >= 24) {
      installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    installApkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
    startActivity(installApkIntent);
  }

  /**
   * downUrl is treated here as a local file path, not a web address.
   */
  private void installApkFromPath(String downUrl, String fileName) {
    File file = new File(downUrl);
    installApk(file, fileName);
  }

  /**
   * These static helpers let code outside an instance reach the activity's private members.
   * setApkFileName also returns the name it stored.
   */
  public static void startDownloadFromJs(final WebViewActivity activity, final String downloadUrl, String apkName) {
    activity.downloadApk(downloadUrl, apkName);
  }

  public static String setApkFileName(final WebViewActivity webViewActivity, String fileName) {
    webViewActivity.apkFileName = fileName;
    return fileName;
  }

  public static String getApkFileName(final WebViewActivity webViewActivity) {
    return webViewActivity.apkFileName;
  }

  public static void openApp(final WebViewActivity activity, String packageName) {
    activity.launchPackage(packageName);
  }

  public static void openCamera(
      WebViewActivity activity, String filePrefix, String fileSuffix, String outputDir) {
    activity.takePhoto(filePrefix, fileSuffix, outputDir);
  }

  public static void pickFromAlbum(WebViewActivity activity) {
    activity.pickImageFromAlbum();
  }

  public static String getHost2(String url) {
    if (url.isEmpty()) {
      return "";
    }

    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      url = "http://" + url;
    }

    URI uri;
    String urlHost = "";
    try {
      uri = new URI(url);
      urlHost = uri.getHost();
    } catch (Exception e) {
    }

    if (urlHost.endsWith(".html") || urlHost.endsWith(".htm")) {
      return "";
    }

    return urlHost;
  }
}
