/*
 * Shows one web page in an MTWebView, optionally sending a Referer header, and serves as the
 * view's page-state listener. The url and referer come from the intent on first launch or from
 * saved state after recreation, and an empty url closes the page at once. A progress bar follows
 * the load, shown on page start and hidden on finish. A deep link reported with the interrupt flag
 * makes the activity finish on its next resume.
 */
package com.lordarex.qmgame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.StringUtils;
import app.util.ToastUtils;

import com.lordarex.libsupport.MTWebView;
import com.lordarex.qmgame.R;

import java.util.HashMap;

public class QMWebViewActivity extends AppCompatActivity implements MTWebView.PageStateListener {

  private static final String URL_KEY = "intent_webview_url";
  private static final String REFERER_KEY = "intent_webview_referer";

  private MTWebView webView;
  private ProgressBar progressBar;
  private String url;
  private String referer;
  /**
   * Holds the interrupt flag of the latest onDeepLink call; onResume checks it, so coming back
   * after an interrupting deep link closes this page.
   */
  private boolean deeplinkHandled = false;

  public static void start(Context context, String url, String referer) {
    Intent intent = new Intent(context,QMWebViewActivity.class);
    intent.putExtra(URL_KEY, url);
    intent.putExtra(REFERER_KEY, referer);
    // The context may be something other than an Activity, such as an Application, and starting an
    // activity from such a context needs a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qmg_activity_webview);
    webView = (MTWebView) findViewById(R.id.wv_webview);
    progressBar = (ProgressBar) findViewById(R.id.pb_progress);
    if (savedInstanceState != null) {
      url = savedInstanceState.getString(URL_KEY);
      referer = savedInstanceState.getString(REFERER_KEY);
    } else {
      url = getIntent().getStringExtra(URL_KEY);
      referer = getIntent().getStringExtra(REFERER_KEY);
    }
    // Null and empty urls are both rejected: a toast is shown and the activity finishes before any
    // listener is registered or any page is loaded.
    if (TextUtils.isEmpty(url)) {
      ToastUtils.show(this, "\u65e0\u6548\u7684url\u8def\u5f84");
      finish();
      return;
    }
    webView.setOnPageStateChangedListener(this);
    // With a non-empty referer, the page loads with a one-entry header map; otherwise the plain
    // loadUrl overload adds no extra headers.
    if (!StringUtils.isEmpty(referer)) {
      HashMap<String, String> header = new HashMap<>();
      header.put("Referer", referer);
      webView.loadUrl(url, header);
    } else {
      webView.loadUrl(url);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The url and referer are saved here so the reload after recreation keeps the Referer header.
    outState.putString(URL_KEY, url);
    outState.putString(REFERER_KEY, referer);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webView.destroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
    // When the last deep link carried the interrupt flag, the next resume finishes the activity
    // instead of showing the page again.
    if (deeplinkHandled) {
      finish();
    }
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPageEvent(String s) {

  }

  @Override
  public void onPageFinished(String url) {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }

  @Override
  public void onReceivedError(int errorCode, String description, String failingUrl) {

  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

  }

  @Override
  public void onScrollChanged(int x, int y, int oldX, int oldY) {

  }

  @Override
  public void onDeepLink(WebView w, String deepLink, boolean interrupt) {
    deeplinkHandled = interrupt;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message) {
    // Every alert gets true back, and nothing is shown here.
    return true;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    progressBar.setProgress(newProgress);
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> finishCallback, String s, String s1) {

  }

  @Override
  public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {

  }

  @Override
  public void onDownloadStart(String url, String contentDisposition, String mimetype) {

  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }

  /**
   * A close handler that takes a View so it can serve as a click callback; it finishes without
   * stepping back through web history.
   */
  public void onBackPressed(View view) {
    finish();
  }
}
