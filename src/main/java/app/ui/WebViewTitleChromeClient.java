/*
 * WebChromeClient for WebViewActivity that puts the page title into the view returned by d0. It
 * uses f0's text when the page title is empty. Progress changes only go to the default handling.
 */
package app.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallavan.lib.leto.main.WebViewActivity;

public final class WebViewTitleChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewTitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            WebViewActivity.d0(activity).setText(title);
        } else if (!TextUtils.isEmpty(WebViewActivity.f0(activity))) {
            WebViewActivity.d0(activity).setText(WebViewActivity.f0(activity));
        }
    }
}
