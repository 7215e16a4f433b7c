/*
 * Back-button handler that finishes its WithdrawHistoryActivity on any click, mirroring
 * MeBackClickListener for the history screen.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.WithdrawHistoryActivity;

public final class WithdrawHistoryBackClickListener implements View.OnClickListener {

    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryBackClickListener(WithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
