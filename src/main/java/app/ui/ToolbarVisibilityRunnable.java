/*
 * Shows the fragment's back text and return icon when its WebView has history to go back to, and
 * hides them otherwise; FragmentWebViewClient posts it to the main thread because it touches
 * views.
 */
package app.ui;

import android.view.View;

import com.vallavan.lib.leto.main.WebViewFragment;

public final class ToolbarVisibilityRunnable implements Runnable {
    public final FragmentWebViewClient client;

    public ToolbarVisibilityRunnable(FragmentWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (WebViewFragment.getWebView(client.fragment).canGoBack()) {
            WebViewFragment.getBackText(client.fragment).setVisibility(View.VISIBLE);
            WebViewFragment.getReturnIcon(client.fragment).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the controls' layout space, so the toolbar doesn't shift.
            WebViewFragment.getBackText(client.fragment).setVisibility(View.INVISIBLE);
            WebViewFragment.getReturnIcon(client.fragment).setVisibility(View.INVISIBLE);
        }
    }
}
