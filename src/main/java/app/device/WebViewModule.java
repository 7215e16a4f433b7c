/*
 * Adapts a platform WebView to GameWebViewController. attachActivity configures the view, routes
 * page events to the game activity and exposes three JavaScript bridges, and must run before the
 * page is loaded for the bridges to reach it. Every later method is a no-op once detachActivity
 * has cleared the view, so calls after teardown are harmless.
 */
package app.device;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.GameJs;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;

/**
 * The game screen's web view on the platform WebView, used when no X5 view can be had.
 */
public class WebViewModule implements GameWebViewController {

    /**
     * Not final: detachActivity sets it to null, and every other method checks for that.
     */
    private WebView webView;

    public WebViewModule(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void attachActivity(final BaseH5GameActivity activity) {
        // A null view leaves the module inert, since every later call also checks for null.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // Needed for the game page's scripts and for the bridges added below. DOM storage lets the
        // page use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together these size the page to the view's width instead of a desktop-width layout.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page's start hands the url to the activity's H0, and its finish to G0.
                activity.H0(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.G0(url);
            }

            // This overload is only called by the platform from API 23 onward.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the main document's failure reaches the activity, so a failed image or
                // script inside the page does not trigger I0.
                if (request.isForMainFrame()) {
                    activity.I0();
                }
            }
        });
        // Page scripts reach these objects under the names RewardVideo, GameJs and GameVipJS. Each
        // wraps the same activity.
        webView.addJavascriptInterface(new RewardVideoJs(activity).new RewardVideoJsInterface(), "RewardVideo");
        webView.addJavascriptInterface(new GameJs(activity).new GameJsInterface(), "GameJs");
        webView.addJavascriptInterface(new MembershipGameJsForGame(activity), "GameVipJS");
    }

    @Override
    public void detachActivity() {
        if (webView != null) {
            // Removes the view from its parent before destroy so the layout no longer holds a
            // destroyed view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        // A null url is dropped rather than passed to loadUrl.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void evaluateJs(@NonNull String script) {
        if (webView != null) {
            // The script's result is discarded, because no callback is given.
            webView.evaluateJavascript(script, null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void clearCache() {
        if (webView != null) {
            // The true argument makes the platform clear the disk-cached files as well as the
            // in-memory cache.
            webView.clearCache(true);
        }
    }

    @Override
    public View getWebView() {
        // Null after detachActivity.
        return webView;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
