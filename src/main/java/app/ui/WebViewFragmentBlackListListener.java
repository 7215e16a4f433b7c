/*
 * Receives the black-list answer for WebViewFragment on whatever thread the check reports from. It
 * posts the answer to the main looper as WebViewFragmentBlackListTask, or a failure as
 * WebViewFragmentBlackListFailTask, so the fragment's flag and button update run on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.main.WebViewFragment;

public final class WebViewFragmentBlackListListener implements IBlackListListener {

    public final WebViewFragment fragment;

    public WebViewFragmentBlackListListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void inBlackList(boolean inBlackList) {
        new Handler(Looper.getMainLooper()).post(new WebViewFragmentBlackListTask(this, inBlackList));
    }

    @Override
    public final void onFail(String error, String msg) {
        // Only msg is carried into the task; error is dropped.
        new Handler(Looper.getMainLooper()).post(new WebViewFragmentBlackListFailTask(this, msg));
    }
}
