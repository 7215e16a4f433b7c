/*
 * Runnable that updates WithdrawHistoryFragment after a list load. It passes to p whether the list
 * has items, passes false to k, notifies the adapter of s and dismisses the DialogUtil dialog.
 */
package app.mgc.listener;

import com.vallavan.lib.leto.mgc.WithdrawHistoryFragment;
import com.pelnefen.game.base.util.DialogUtil;

import java.util.List;

public final class WithdrawHistoryRefresher implements Runnable {
    public final WithdrawHistoryFragment fragment;
    public final List list;

    public WithdrawHistoryRefresher(WithdrawHistoryFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        // Null and empty lists both give false; a list of 3 records gives true.
        WithdrawHistoryFragment.p(this.fragment, (this.list == null || this.list.isEmpty()) ? false : true);
        WithdrawHistoryFragment.k(this.fragment, false);
        WithdrawHistoryFragment.s(this.fragment).getAdapter().notifyDataSetChanged();
        DialogUtil.dismissDialog();
    }
}
