/*
 * Runnable that hides the activity's field s while it is still visible, logs the load time, and
 * then calls M on i0's result if that result is non-null.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.vallavan.lib.leto.main.LetoActivity;

public final class LetoLoadTimeLogger implements Runnable {

    public final LetoActivity activity;

    public LetoLoadTimeLogger(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The visibility check makes the work happen once: a later run finds s already GONE and
        // does nothing.
        if (activity.s != null && activity.s.getVisibility() == View.VISIBLE) {
            activity.s.setVisibility(View.GONE);
            long now = System.currentTimeMillis();
            // Elapsed time is now minus q0's value; e.g. q0 = 1000 and now = 3500 logs "game load
            // time cost: 2500ms".
            String format = String.format("game load time cost: %dms", now - LetoActivity.q0(activity));
            Log.d("LetoActivity", format);

            if (LetoActivity.i0(activity) != null) {
                LetoActivity.i0(activity).M();
            }
        }
    }
}
