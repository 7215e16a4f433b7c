/*
 * Shows one web page, named by the launching intent, inside an MTWebView wrapped in a
 * pull-to-refresh layout. The activity registers itself as the view's page-state listener, and
 * those callbacks drive the UI: the page title becomes the screen title, the end of a load or an
 * error stops the spinner, and errors and JavaScript alerts become messages. Back walks the page
 * history before closing the screen.
 */
package com.lordarex.libmars.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordarex.libmars.R;
import com.lordarex.libmars.databinding.LibmarsWebviewActivityBinding;
import com.lordarex.libsupport.MTWebView;

/** A web page screen: the page's title in the action bar, pull to reload, downloads handed to the system. */
public class WebViewActivity extends MartianActivity implements MTWebView.OnPageStateChangedListener {
    public static final String INTENT_URL = "LIBMARS_INTENT_URL";
    public static final String INTENT_DOWNLOAD_HINT = "LIBMARS_INTENT_DOWNLOAD_HINT";

    private LibmarsWebviewActivityBinding binding;

    /**
     * downloadHint is read later by onDownloadStart to decide whether to tell the user that a
     * download began.
     */
    public static void startWebViewActivity(MartianActivity activity, String url, boolean downloadHint) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_DOWNLOAD_HINT, downloadHint);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LibmarsWebviewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(true);
        binding.libmarsWebview.setOnPageStateChangedListener(this);
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the current page; onPageFinished or onReceivedError then stops
                // the spinner.
                binding.libmarsWebview.reload();
            }
        });
        binding.libmarsWebview.loadUrl(getStringExtra(INTENT_URL));
    }

    @Override
    public void onBackPressed() {
        if (binding.libmarsWebview.canGoBack()) {
            binding.libmarsWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        binding.libmarsWebview.destroy();
        super.onDestroy();
    }

    /**
     * Page start, resource loads, progress, scrolling and deep links need no handling on this
     * screen.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void onLoadResource(String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        setTitle(title);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        binding.swipeContainer.setRefreshing(false);
        showMessage(description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load; there is no prompt to proceed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the web view load every link itself instead of handing it to another app.
        return false;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message) {
        // Returning true reports the alert as handled once its text has been shown as a message.
        showMessage(message);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Answering null at once tells the page that no file was chosen, so its upload field is
        // not left waiting.
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // Same as above for the newer chooser callback: no files are returned.
        filePathCallback.onReceiveValue(null);
    }

    /** Downloads go to the system; the hint tells the user that one has started. */
    @Override
    public void onDownloadStart(String url, String contentDisposition, String mimetype) {
        if (getBooleanExtra(INTENT_DOWNLOAD_HINT, false)) {
            showMessage(getString(R.string.libmars_download_started));
        }
        // The URL goes out as a view intent, so whichever app handles it performs the download.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onDeepLink(WebView view, String deeplink, boolean canHandle) {
    }
}
