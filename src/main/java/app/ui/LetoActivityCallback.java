/*
 * Finishes and cleans up the LetoActivity when the operation it was passed to reports completion
 * through onDone.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;

import app.callback.SimpleCallback;

public final class LetoActivityCallback implements SimpleCallback {
    public final LetoActivity activity;

    public LetoActivityCallback(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.finishAndCleanUp();
    }
}
