/*
 * Drives page loading inside a WebViewFragment: it shows and hides the fragment's loading panel
 * around each page, reapplies the cache mode once a page finishes, refreshes the back controls on
 * the main thread as resources are requested, and sends non-web URLs to other apps.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

public final class FragmentWebViewClient extends WebViewClient {
    public final WebViewFragment fragment;

    public FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        // Dispatching resend has the WebView post the form data again when a page that came from a
        // POST is reloaded.
        resend.sendToTarget();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewFragment.callApplyCacheMode(WebViewFragment.getWebView(fragment));
        // The panel is only touched when isShowLoading is set and its visibility actually needs to
        // change.
        if (fragment.isShowLoading && fragment.loadingPanel.getVisibility() == View.VISIBLE) {
            fragment.loadingPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LetoTrace.e("Webview onPageStarted", "url=" + url);
        if (fragment.isShowLoading && fragment.loadingPanel.getVisibility() == View.GONE) {
            fragment.loadingPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
        // This overload is called on a WebView background thread, so the toolbar check is posted
        // to the main looper; it runs once per requested resource, not once per page.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ToolbarVisibilityRunnable(this));
        return super.shouldInterceptRequest(view, urlStr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The base implementation forwards to the String overload above, so the toolbar refresh
        // still runs on newer devices.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        LetoTrace.e(WebViewFragment.getLogTag(fragment), "url=" + url);
        // A URL not starting with http or ftp, such as tel: or mailto:, goes to an ACTION_VIEW
        // intent and true stops the WebView from loading it; false lets the WebView load web URLs
        // itself.
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app able to open the scheme a toast is shown, and the URL is still
                // consumed.
                ToastUtil.s(view.getContext(), fragment.getResources().getString(MResource.getIdByName(fragment.getActivity(), "R.string.leto_error_no_application_to_open_url")));
            }
            return true;
        }
        return false;
    }
}
