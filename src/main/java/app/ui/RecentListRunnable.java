/*
 * Runs on the main thread to pass RecentAppsTask's list JSON to the page's syncRecentList; since
 * list is already JSON, toJson wraps it again, so [{"id":5}] arrives as the string "[{\"id\":5}]".
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;

public final class RecentListRunnable implements Runnable {
    public final RecentAppsTask task;
    public final String list;

    public RecentListRunnable(RecentAppsTask task, String list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        if (WebViewActivity.getWebView(task.activity) != null) {
            WebViewActivity.getWebView(task.activity).loadUrl("javascript:syncRecentList(" + new Gson().toJson(list) + ")");
        }
    }
}
