/*
 * Runs on the main thread after FavoriteCancelTask finishes its background work, passing the
 * cancel result to the page's syncCancelFavorites function as a single-quoted JSON string; nothing
 * happens if the WebView is gone.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewActivity;

import org.json.JSONObject;

public final class CancelFavoriteRunnable implements Runnable {
    public final FavoriteCancelTask task;
    public final JSONObject result;

    public CancelFavoriteRunnable(FavoriteCancelTask task, JSONObject result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (WebViewActivity.getWebView(task.activity) != null) {
            WebViewActivity.getWebView(task.activity).loadUrl("javascript:syncCancelFavorites('" + result.toString() + "')");
        }
    }
}
