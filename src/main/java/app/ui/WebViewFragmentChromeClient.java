/*
 * WebChromeClient for WebViewFragment that shows the page title in the fragment's title view. It
 * falls back to the fragment's own title text when the page reports an empty title. Progress
 * changes only go to the default handling.
 */
package app.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallavan.lib.leto.main.WebViewFragment;

public final class WebViewFragmentChromeClient extends WebChromeClient {

    public final WebViewFragment fragment;

    public WebViewFragmentChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            WebViewFragment.getTitleView(fragment).setText(title);
        } else if (!TextUtils.isEmpty(WebViewFragment.getTitleText(fragment))) {
            WebViewFragment.getTitleView(fragment).setText(WebViewFragment.getTitleText(fragment));
        }
    }
}
