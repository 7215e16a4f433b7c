/*
 * Shows a paged ranking of invitees, fetched by InviteeRankTask, in a RecyclerView with a
 * load-more footer. onViewCreated, onLoadMore and onReload all end in loadInvitees. The task's
 * callbacks pass through the static onInviteesSuccess and onInviteesError helpers into
 * showInvitees or handleErrorResult. The page counter and the adapter's refresh flag are shared by
 * these paths: the flag decides whether a response replaces or extends the rows, and page advances
 * only after a success.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.result.ErrorResult;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import app.dorvivo.task.InviteeRankTask;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.InviteeDurationRankAdapter;
import com.lordarex.dorvivo.response.TYInvitee;
import com.lordarex.dorvivo.response.TYInviteeList;

import java.util.ArrayList;
import java.util.List;

public class InviteeDurationRankFragment  extends StrFragment implements OnLoadMoreListener {

    private IRecyclerView recyclerView;

    /**
     * Zero-based page sent with the next request; it is sent first and then incremented, so the
     * first load asks for page 0 and leaves the counter at 1.
     */
    private int page = 0;

    private InviteeDurationRankAdapter adapter;

    private List<TYInvitee> invitees = new ArrayList<>();

    /**
     * Runs on a successful response; rows replace the list when the refresh flag is true (set by
     * onReload) and are appended when it is false (set by onLoadMore).
     */
    private void showInvitees(TYInviteeList tyInviteeList) {
        stopRefreshing();
        showFinished();
        if (adapter.getRefreshState().isRefresh()) {
            adapter.refreshItems(tyInviteeList.getInvitees());
        } else {
            adapter.appendItems(tyInviteeList.getInvitees());
        }
        // Advanced only here, so a failed request leaves page unchanged and the next load asks for
        // the same page again.
        page++;

        // Five or fewer rows, or a page that returned rows, hide the footer so further loads stay
        // possible; otherwise the "all loaded" end text shows.
        if (adapter.getSize() <= 0) {
            showError("暂无好友");
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else if(adapter.getSize() <= 5 || (tyInviteeList.getInvitees() != null && !tyInviteeList.getInvitees().isEmpty()))  {
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else {
            // Reached only when more than five rows are held and this page came back null or
            // empty, for example 12 rows loaded and then an empty page 2.
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            recyclerView.setLoadMoreEndStatus("已全部加载");
        }
    }

    /**
     * A failure keeps the rows already shown; showListMessage then chooses between ending the
     * footer and showing the error.
     */
    private void handleErrorResult(ErrorResult errorResult) {
        stopRefreshing();
        showListMessage(errorResult.getMessage());
    }


    /**
     * Does nothing while the host activity is not valid or when beginLoading() returns false;
     * otherwise it requests the current page.
     */
    public void loadInvitees() {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        if (beginLoading()) {
            InviteeRankTask query = new InviteeRankTask(getHostActivity()) {
                @Override
                public void onSuccess(TYInviteeList tyInviteeList) {
                    onInviteesSuccess(InviteeDurationRankFragment.this,
                            tyInviteeList);
                }

                @Override
                public void onErrorResult(ErrorResult result) {
                    // The toast shows the ErrorResult's string form before the shared error path
                    // runs.
                    showToast(result + "");
                    onInviteesError(InviteeDurationRankFragment.this, result);
                }

                @Override
                public void showLoading(boolean isLoading) {
                    // Only the start of loading is handled, and showLoadingHint shows the hint
                    // only on an empty list.
                    if (isLoading) {
                        showLoadingHint(getString(R.string.loading));
                    }
                }
            };
            query.getParams().setPage(page);
            query.executeParallel();
        }
    }

    /**
     * Static bridges that the anonymous task uses to reach the fragment's private handlers.
     */
    public static void onInviteesSuccess(InviteeDurationRankFragment f, TYInviteeList tyInviteeList) {
        f.showInvitees(tyInviteeList);
    }

    public static void onInviteesError(InviteeDurationRankFragment f, ErrorResult errorResult) {
        f.handleErrorResult(errorResult);
    }

    /**
     * With rows already on screen, an error only ends the footer so the list stays usable; with no
     * rows, the message fills the content area.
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
     * Full-screen loading appears only for an empty list; later pages rely on the footer's LOADING
     * status.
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

        // An empty list has nothing to page past, so reaching the footer starts no request.
        if (adapter.getSize() <= 0) {
            return;
        }

        // The guard above makes the size positive here, so the flag is always set false and the
        // next page is appended.
        adapter.getRefreshState().setRefresh(
                adapter.getSize() <= 0 ? true :false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        loadInvitees();
    }

    @Override
    public void onViewCreated(@NonNull View baseView, Bundle savedInstanceState) {
        super.onViewCreated(baseView, savedInstanceState);
        View v = inflateContentView();
        recyclerView = v.findViewById(R.id.bookmall_irc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InviteeDurationRankAdapter(getHostActivity(), invitees);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        // The first load starts as soon as the list exists, asking for page 0.
        loadInvitees();
    }

    @Override
    public void onReload() {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        // Setting refresh and resetting page to 0 makes the next response replace the whole list
        // with the first page.
        adapter.getRefreshState().setRefresh(true);
        page = 0;
        loadInvitees();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_game_list;
    }
}
