/*
 * Pages through the withdrawal records the server keeps. onCreateView sets the loading flag and
 * requests page 1. Further paging state is reached through static helpers: i and p read and write
 * hasMore, o and k the loading flag, q advances the page and r requests the current page. Each
 * arriving page is appended on the main thread before WithdrawHistoryRefresher is posted.
 */
package com.vallavan.lib.leto.mgc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.model.CoinRecord;
import app.mgc.listener.WithdrawHistoryCallback;
import app.mgc.listener.WithdrawHistoryRefresher;
import app.mgc.listener.WithdrawHistoryScrollListener;
import app.mgc.listener.WithdrawHistoryTypeToken;

import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import java.util.ArrayList;
import java.util.List;

/** The withdrawals that the server keeps for the user, a page at a time as the list scrolls. */
public class WithdrawHistoryFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CoinRecord> records = new ArrayList<>();
    private RecyclerView list;
    /**
     * Starts true so that scrolling can ask for more before any page has arrived.
     */
    private boolean hasMore = true;
    /**
     * Set before the first request so that a scroll during it cannot start a second, overlapping
     * one; it is cleared through k.
     */
    private boolean loading;
    /**
     * Counts from 1. Only q advances it, so calling r again without q requests the same page
     * again.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(MResource.getIdByName(getContext(), "R.layout.leto_mgc_fragment_withdraw_history"), container, false);
        list = root.findViewById(MResource.getIdByName(getContext(), "R.id.leto_list"));
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        list.setLayoutManager(layout);
        // A record's status picks its label from this array. The status is clamped into range, so
        // status 7 with three labels uses index 2 and a negative status uses index 0.
        final String[] status = getResources().getStringArray(MResource.getIdByName(getContext(), "R.array.leto_mgc_withdraw_status"));
        list.setAdapter(new TextListAdapter<>(records, r -> r.getCreate_time() + "  " + r.getAmount()
                + getString(MResource.getIdByName(getContext(), "R.string.leto_mgc_yuan")) + "  "
                + status[Math.min(Math.max(r.getStatus(), 0), status.length - 1)], null));
        list.addOnScrollListener(new WithdrawHistoryScrollListener(this, layout));
        DialogUtil.showDialog(getContext(), getString(MResource.getIdByName(getContext(), "R.string.loading")));
        loading = true;
        r(this);
        return root;
    }

    /** A page arrived (null when it failed). */
    public static void h(WithdrawHistoryFragment f, List list) {
        // A null list means the page failed: nothing is appended, but the refresher is still
        // posted with null so it can react. Posting in this order puts the append before the
        // refresh.
        f.handler.post(() -> {
            if (list != null) {
                f.records.addAll(list);
            }
        });
        f.handler.post(new WithdrawHistoryRefresher(f, list));
    }

    public static boolean i(WithdrawHistoryFragment f) {
        return f.hasMore;
    }

    public static void k(WithdrawHistoryFragment f, boolean loading) {
        f.loading = loading;
    }

    public static boolean o(WithdrawHistoryFragment f) {
        return f.loading;
    }

    public static void p(WithdrawHistoryFragment f, boolean hasMore) {
        f.hasMore = hasMore;
    }

    public static void q(WithdrawHistoryFragment f) {
        f.page++;
    }

    public static void r(WithdrawHistoryFragment f) {
        // Two type tokens are built for the same type, one for the request and one for the
        // callback.
        MGCApiUtil.getWithdrawHistory(f.getContext(), f.page, new WithdrawHistoryTypeToken(f).getType(),
                new WithdrawHistoryCallback(f, f.getContext(), new WithdrawHistoryTypeToken(f).getType()));
    }

    public static RecyclerView s(WithdrawHistoryFragment f) {
        return f.list;
    }
}
