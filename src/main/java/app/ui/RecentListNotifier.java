/*
 * Posted to the main looper by FragmentRecentAppsTask, it passes the recent-apps JSON text as one
 * quoted string to syncRecentList in the fragment's web view, and skips the call when there is no
 * web view.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewFragment;

public final class RecentListNotifier implements Runnable {

    public final FragmentRecentAppsTask fmTask;
    public final String gameListStr;

    public RecentListNotifier(FragmentRecentAppsTask fmTask, String gameListStr) {
        this.fmTask = fmTask;
        this.gameListStr = gameListStr;
    }

        @Override
        public final void run() {
        	if (WebViewFragment.getWebView(fmTask.fragment) != null) {
        		WebViewFragment.getWebView(fmTask.fragment).loadUrl("javascript:syncRecentList("+new Gson().toJson(String.valueOf(gameListStr))+")");
        	}
		}
	}
