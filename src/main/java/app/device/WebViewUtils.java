/*
 * Creates and wraps the game's web view, preferring the X5State implementation and falling back to
 * the platform WebView.
 */
package app.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewUtils {
  public static View createWebView(Context context) {
    View view = X5State.createWebView(context);
    if (view != null) {
      // Either view fills its parent FrameLayout.
      view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return view;
    }
    WebView webView = new WebView(context);
    webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return webView;
  }

  /**
   * When X5State gives no helper, webView must be a platform WebView or the cast throws.
   */
  public static GameWebViewController wrapWebView(View webView) {
    GameWebViewController result = null;
    result = X5State.createViewHelper(webView);
    if (result == null) {
      result = new WebViewModule((WebView) webView);
    }
    // The X5 flag is set from the chosen controller's isLoaded result, whichever path produced it.
    X5State.setX5Enabled(result.isLoaded());
    return result;
  }

}
