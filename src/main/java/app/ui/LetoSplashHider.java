/*
 * Runnable that sets whatever LetoActivity.o0 returns to GONE. The call is skipped when o0 returns
 * null.
 */
package app.ui;

import android.view.View;

import com.vallavan.lib.leto.main.LetoActivity;

public final class LetoSplashHider implements Runnable {

    public final LetoActivity activity;

    public LetoSplashHider(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (LetoActivity.o0(activity) != null) {
            LetoActivity.o0(activity).setVisibility(View.GONE);
        }
    }

}
