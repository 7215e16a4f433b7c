/*
 * Runs on the main thread after WebActivityFavoritesTask has loaded favorites, and hands the
 * serialized list to the activity's web view by calling the page's syncFavoritesList function.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;

public final class ActivityFavoritesListNotifier implements Runnable {

    public final WebActivityFavoritesTask wfTask;
    public final String gameListStr;

    public ActivityFavoritesListNotifier(WebActivityFavoritesTask wfTask, String gameListStr) {
        this.wfTask = wfTask;
        this.gameListStr = gameListStr;
    }

        @Override
        public final void run() {
        	if (WebViewActivity.getWebView(wfTask.activity) != null) {
        		// String.valueOf turns a null list text into "null" before Gson quotes it.
        		WebViewActivity.getWebView(wfTask.activity).loadUrl("javascript:syncFavoritesList("+new Gson().toJson(String.valueOf(gameListStr))+")");
        	}
		}
	}
