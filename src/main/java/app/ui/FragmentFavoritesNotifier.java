/*
 * Runs on the main thread after FragmentFavoritesTask has loaded favorites. It passes the list's
 * JSON text as one quoted string to syncFavoritesList in the fragment's web view, if that web view
 * still exists.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;

public final class FragmentFavoritesNotifier implements Runnable {

    public final FragmentFavoritesTask fmTask;
    public final String gameListStr;

    public FragmentFavoritesNotifier(FragmentFavoritesTask fmTask, String gameListStr) {
        this.fmTask = fmTask;
        this.gameListStr = gameListStr;
    }

        @Override
        public final void run() {
        	if (WebViewFragment.getWebView(fmTask.fragment) != null) {
        		WebViewFragment.getWebView(fmTask.fragment).loadUrl("javascript:syncFavoritesList("+new Gson().toJson(String.valueOf(gameListStr))+")");
        	}
		}
	}
