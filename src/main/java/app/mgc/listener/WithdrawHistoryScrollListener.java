/*
 * Pages the withdraw history list. When the base endless-scroll listener asks for more items, it
 * calls q, then k with true, then r on the fragment, but only while i returns true and o returns
 * false.
 */
package app.mgc.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.leto.mgc.WithdrawHistoryFragment;
import com.pelnefen.game.base.view.recycleview.EndlessRecyclerViewScrollListener;

public final class WithdrawHistoryScrollListener extends EndlessRecyclerViewScrollListener {

    public final WithdrawHistoryFragment fragment;

    public WithdrawHistoryScrollListener(WithdrawHistoryFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // The page and totalItemsCount arguments are not consulted; the fragment's own state alone
        // decides whether to load.
        if (WithdrawHistoryFragment.i(fragment) && !WithdrawHistoryFragment.o(fragment)) {
            WithdrawHistoryFragment.q(fragment);
            WithdrawHistoryFragment.k(fragment, true);
            WithdrawHistoryFragment.r(fragment);
        }
    }
}
