/*
 * Receives the black-list answer on whatever thread the check reports from. It posts the answer to
 * the main looper as a LetoBlackListTask, or a failure as a LetoBlackListFailTask, so activity
 * state changes on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.vallavan.lib.leto.main.LetoActivity;

public final class LetoBlackListListener implements IBlackListListener {

    public final LetoActivity activity;

    public LetoBlackListListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void inBlackList(boolean inBlackList) {
        new Handler(Looper.getMainLooper()).post(new LetoBlackListTask(this, inBlackList));
    }

    @Override
    public final void onFail(String error, String msg) {
        // Only msg reaches the task; the error argument is dropped.
        new Handler(Looper.getMainLooper()).post(new LetoBlackListFailTask(this, msg));
    }
}
