/*
 * Updates a LockScreenActivity's time and date views once per message and schedules the next
 * message 1000 ms later, so once started the clock refreshes every second.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.vallavan.lib.leto.main.LockScreenActivity;

public final class LockScreenHandler extends Handler {
    public final LockScreenActivity activity;

    public LockScreenHandler(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        LockScreenActivity activity = this.activity;
        activity.timeView.setText(LockScreenActivity.getTimeText());
        activity.dateView.setText(LockScreenActivity.getDateText());
        LockScreenActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 1000L);
    }
}
