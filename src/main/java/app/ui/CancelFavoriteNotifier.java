/*
 * Posted to the main looper by CancelFavoriteTask, it hands the cancel result (appId, status, msg)
 * to the fragment's web view through syncCancelFavorites, and does nothing if the web view is
 * gone.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;

import org.json.JSONObject;

public final class CancelFavoriteNotifier implements Runnable {

    public final CancelFavoriteTask task;
    public final JSONObject data;

    public CancelFavoriteNotifier(CancelFavoriteTask task, JSONObject data) {
        this.task = task;
        this.data = data;
    }

        @Override
        public final void run() {
        	if (WebViewFragment.getWebView(task.fragment) != null) {
        		// The toJson call passes the result as one quoted JS string.
        		WebViewFragment.getWebView(task.fragment).loadUrl("javascript:syncCancelFavorites("+new Gson().toJson(data.toString())+")");
        	}
		}
	}
