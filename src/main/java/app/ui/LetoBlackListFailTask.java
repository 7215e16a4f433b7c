/*
 * Main-thread task posted when the black-list check fails. It logs the error, sets the activity's
 * C flag to false (the same value a black-listed channel gets), and then calls V.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class LetoBlackListFailTask implements Runnable {

    public final LetoBlackListListener listener;
    public final String error;

    public LetoBlackListFailTask(LetoBlackListListener listener, String error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        LetoTrace.d("LetoActivity", "black list fail: " + error);
        listener.activity.C = false;
        listener.activity.V();
    }
}
