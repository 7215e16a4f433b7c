/*
 * Forwards the black-list answer for WebViewActivity to the main looper. A result is wrapped in
 * WebViewBlackListTask and a failure in WebViewBlackListFailTask, so flag A and the follow-up
 * calls always run on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.main.WebViewActivity;

public final class WebViewBlackListListener implements IBlackListListener {

    public final WebViewActivity activity;

    public WebViewBlackListListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inBlackList(boolean inBlackList) {
        new Handler(Looper.getMainLooper()).post(new WebViewBlackListTask(this, inBlackList));
    }

    @Override
    public final void onFail(String error, String msg) {
        // Only msg reaches the task; error is not passed on.
        new Handler(Looper.getMainLooper()).post(new WebViewBlackListFailTask(this, msg));
    }
}
