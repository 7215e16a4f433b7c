/*
 * Applies a black-list answer on the main thread. A black-listed channel sets the activity's C
 * flag to false; any other channel sets it to true and also calls r0. V is called in both cases.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class LetoBlackListTask implements Runnable {

    public final LetoBlackListListener listener;
    public final boolean inBlackList;

    public LetoBlackListTask(LetoBlackListListener listener, boolean inBlackList) {
        this.listener = listener;
        this.inBlackList = inBlackList;
    }

    @Override
    public final void run() {
        if (inBlackList) {
            listener.activity.C = false;
        } else {
            LetoTrace.d("LetoActivity", "the channel not in black list~");
            listener.activity.C = true;
            LetoActivity.r0(listener.activity);
        }
        // V runs after C is written on either branch, so one call covers both outcomes.
        listener.activity.V();
    }
}
