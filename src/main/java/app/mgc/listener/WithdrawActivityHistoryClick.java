/*
 * View click handler that starts WithdrawHistoryActivity, passing the stored WithdrawActivity as
 * the launcher. The clicked view itself is not read.
 */
package app.mgc.listener;

import android.view.View;

import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.WithdrawHistoryActivity;

public final class WithdrawActivityHistoryClick implements View.OnClickListener {
    public final WithdrawActivity activity;

    public WithdrawActivityHistoryClick(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        WithdrawHistoryActivity.start(this.activity);
    }
}
