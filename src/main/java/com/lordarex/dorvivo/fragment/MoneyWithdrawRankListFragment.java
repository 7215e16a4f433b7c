/*
 * Shows a paged withdrawal ranking, fetched by WithdrawRankTask ten rows per request, in a
 * RecyclerView with a load-more footer. onViewCreated, onLoadMore and onReload all end in
 * loadWithdrawRanks. Its task callbacks pass through static helpers into showWithdrawRanks or
 * handleErrorResult. The page counter and the adapter's refresh flag are shared by these paths:
 * the flag decides whether a response replaces or extends the rows, and page advances only after a
 * success.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.result.ErrorResult;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import app.dorvivo.task.WithdrawRankTask;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.WithdrawRankListAdapter;
import com.lordarex.dorvivo.response.WithdrawRank;
import com.lordarex.dorvivo.response.WithdrawRankList;

import java.util.ArrayList;
import java.util.List;

public class MoneyWithdrawRankListFragment  extends StrFragment implements OnLoadMoreListener {

    private IRecyclerView recyclerView;

    /**
     * Page requested next; it is sent unchanged and incremented on success, so 0 becomes 1 after
     * the first load.
     */
    private int page = 0;

    private WithdrawRankListAdapter adapter;

    private List<WithdrawRank> withdrawRanks = new ArrayList<>();

    /**
     * Replaces the rows when the refresh flag is set (by onReload, or by load-more on an empty
     * list) and appends them otherwise.
     */
    private void showWithdrawRanks(WithdrawRankList withdrawRankList) {
        stopRefreshing();
        showFinished();
        if (adapter.getRefreshState().isRefresh()) {
            adapter.refreshItems(withdrawRankList.getWithdrawRanks());
        } else {
            adapter.appendItems(withdrawRankList.getWithdrawRanks());
        }
        // Not advanced on failure, so a retry asks for the same page.
        page++;

        // Empty shows the no-data message; up to five rows, or a page that returned rows, hides the
        // footer; otherwise the "all loaded" end text shows.
        if (adapter.getSize() <= 0) {
            showError("暂无数据");
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else if(adapter.getSize() <= 5 || (withdrawRankList.getWithdrawRanks() != null && !withdrawRankList.getWithdrawRanks().isEmpty()))  {
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else {
            // Example: with 23 rows held and an empty next page, the end text shows; if that page
            // had returned 3 rows, the footer would hide instead.
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            recyclerView.setLoadMoreEndStatus("已全部加载");
        }
    }

    /**
     * A failure keeps the current rows; showListMessage decides whether the footer ends or the
     * error fills the screen.
     */
    private void handleErrorResult(ErrorResult errorResult) {
        stopRefreshing();
        showListMessage(errorResult.getMessage());
    }


    /**
     * Skipped while the activity is invalid or when beginLoading() returns false.
     */
    public void loadWithdrawRanks() {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        if (beginLoading()) {
            WithdrawRankTask query = new WithdrawRankTask() {
                @Override
                public void onSuccess(WithdrawRankList withdrawRankList) {
                    onWithdrawRanksSuccess(MoneyWithdrawRankListFragment.this,
                            withdrawRankList);
                }

                @Override
                public void onResultError(ErrorResult result) {
                    // Toasts the ErrorResult's string form, then runs the shared error path.
                    showToast(result + "");
                    onWithdrawRanksError(MoneyWithdrawRankListFragment.this, result);
                }

                @Override
                public void showLoading(boolean isLoading) {
                    if (isLoading) {
                        showLoadingHint(getString(R.string.loading));
                    }
                }
            };
            query.getParams().setPage(page);
            // Ten rows per request, so one full page already passes the five-row threshold in
            // showWithdrawRanks.
            query.getParams().setPageSize(10);
            query.executeParallel();
        }
    }

    /**
     * Static bridges that the anonymous task uses to reach the fragment's private handlers.
     */
    public static void onWithdrawRanksSuccess(MoneyWithdrawRankListFragment f, WithdrawRankList withdrawRankList) {
        f.showWithdrawRanks(withdrawRankList);
    }

    public static void onWithdrawRanksError(MoneyWithdrawRankListFragment f, ErrorResult errorResult) {
        f.handleErrorResult(errorResult);
    }

    /**
     * With rows present, an error only ends the footer; with none, the message fills the content
     * area and the footer is hidden.
     */
    public void showListMessage(String msg) {
        if (adapter != null && adapter.getSize() > 0) {
            showFinished();
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            showError(msg);
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * The full-screen hint appears only while the list is empty; later pages show the footer's
     * LOADING state instead.
     */
    public void showLoadingHint(String text) {
        if (adapter != null && adapter.getSize() <= 0) {
            showLoading3(text);
        }
    }

    @Override
    public void onLoadMore(View loadActionLayout) {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }

        // There is no empty-list guard here: with zero rows the flag becomes true and the response
        // replaces the list; otherwise it is appended.
        adapter.getRefreshState().setRefresh(
                adapter.getSize() <= 0 ? true :false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        loadWithdrawRanks();
    }

    @Override
    public void onViewCreated(@NonNull View baseView, Bundle savedInstanceState) {
        super.onViewCreated(baseView, savedInstanceState);
        View v = inflateContentView();
        recyclerView = v.findViewById(R.id.bookmall_irc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WithdrawRankListAdapter(getHostActivity(), withdrawRanks);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        // The first load runs once the adapter is attached, asking for page 0.
        loadWithdrawRanks();
    }

    @Override
    public void onReload() {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        // Setting refresh and resetting page to 0 makes the next response replace the list with
        // the first page.
        adapter.getRefreshState().setRefresh(true);
        page = 0;
        loadWithdrawRanks();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_game_list;
    }
}
