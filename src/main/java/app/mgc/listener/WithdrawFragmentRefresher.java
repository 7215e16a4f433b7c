/*
 * Runnable that copies getExplain from the object WithdrawFragment.M returns into the N TextView,
 * notifies the adapter of O's list, and then dismisses the DialogUtil dialog.
 */
package app.mgc.listener;

import android.widget.TextView;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.pelnefen.game.base.util.DialogUtil;

public final class WithdrawFragmentRefresher implements Runnable {
    public final WithdrawFragment fragment;

    public WithdrawFragmentRefresher(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TextView explain = WithdrawFragment.N(this.fragment);
        explain.setText(WithdrawFragment.M(this.fragment).getExplain());
        WithdrawFragment.O(this.fragment).getAdapter().notifyDataSetChanged();
        DialogUtil.dismissDialog();
    }
}
