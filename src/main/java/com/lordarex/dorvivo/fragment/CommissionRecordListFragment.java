/*
 * Shows a paged list of commission records in a recycler view and loads one more page each time
 * the list asks for more. onViewCreated wires the adapter and load-more listener and then requests
 * the first page; loadPage sends a HistoryCommissionsTask for the current page, and its result
 * comes back through the static dispatch methods to showCommissions or showErrorResult. The shared
 * page counter and the adapter's refresh flag decide whether a response replaces or extends the
 * rows: onReload sets the flag and restarts at page 0, while onLoadMore sets it only when the list
 * is empty.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.task.HistoryCommissionsTask;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import app.net.result.ErrorResult;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.CommissionRecordAdapter;
import com.lordarex.dorvivo.response.TYCommission;
import com.lordarex.dorvivo.response.TYCommissionList;

import java.util.ArrayList;
import java.util.List;

public class CommissionRecordListFragment extends StrFragment implements OnLoadMoreListener{

	private CommissionRecordAdapter adapter;
	private IRecyclerView recyclerView;
	/**
	 * Next page number to request. It starts at 0, rises only after a successful response and
	 * returns to 0 in onReload.
	 */
	private int page = 0;
	/**
	 * Passed to the adapter as its starting items.
	 */
	private List<TYCommission> commissions = new ArrayList<>();
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = (IRecyclerView) this.inflateContentView().findViewById(R.id.bookmall_irc);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new CommissionRecordAdapter(getHostActivity(),commissions);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnLoadMoreListener(this);
		// The footer stays hidden until a response decides its state.
		recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
		loadPage();
	}
	private void loadPage() {
		if (!ImageLoader.isContextAlive(activity)) {
			return;
		}
		// When beginLoading returns false no request is sent and page is left unchanged.
		if (!beginLoading()) {
			return;
		}
		HistoryCommissionsTask task = new HistoryCommissionsTask(activity) {
			@Override
			public void onDataReceived(TYCommissionList result) {
				dispatchCommissions(CommissionRecordListFragment.this, result);
			}

			@Override
			public void onErrorResult(ErrorResult result) {
				// The error's string form is toasted, and the list then shows its own error state
				// as well.
				showToast(result + "");
				dispatchError(CommissionRecordListFragment.this, result);
			}

			@Override
			public void showLoading(boolean showLoad) {
				// showLoadingTip also requires an empty adapter, so later pages do not cover the
				// rows already shown.
				if (showLoad) {
					showLoadingTip(getString(R.string.loading));
				}
			}
		};
		// Because page only rises on success, a failed request is retried with the same number on
		// the next load-more.
		task.getParams().setPage(page);
		task.executeParallel();
	}
	public static void dispatchCommissions(CommissionRecordListFragment fragment, TYCommissionList commissionList) {
		fragment.showCommissions(commissionList);
	}
	public static void dispatchError(CommissionRecordListFragment fragment,ErrorResult errorResult){
		fragment.showErrorResult(errorResult);
	}
	private void showCommissions(TYCommissionList commissionList) {
		stopRefreshing();
		showFinished();
		// Advanced before rendering: after the first response page is 1, so the next load-more
		// asks for page 1.
		page++;

		// The flag is set by onReload (always true) or onLoadMore (true only when the list is
		// empty), so a reload replaces the rows and later pages are appended.
		if (adapter.getRefreshState().isRefresh()) {
			adapter.refreshItems(commissionList.getCommissionList());
		} else {
			adapter.addAll(commissionList.getCommissionList());
		}

		// Footer rule: no rows shows an empty message with the footer hidden. A page that returned
		// rows, or up to 5 rows in total, also hides the footer. Otherwise the end label is shown.
		if (adapter.getSize() <= 0) {
			showError("暂无数据");
			recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
		} else {
			// Example: 12 rows held and the latest page returned none gives the end label; 12 rows
			// held and the latest page returned 10 hides the footer.
			if(adapter.getSize()<=5 || (commissionList.getCommissionList() != null && !commissionList.getCommissionList().isEmpty())){
				recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
			}else {
				recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
				recyclerView.setLoadMoreEndStatus("已全部加载");
			}

		}
	}
	private void showErrorResult(ErrorResult errorResult) {
		stopRefreshing();
		showListError(errorResult.getMessage());
	}
	public void showListError(String error) {
		// With rows on screen they are kept and the footer shows the end state; with none, the
		// full error view replaces the list.
		if (adapter != null && adapter.getSize() > 0) {
			showFinished();
			recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
		} else {
			showError(error);
			recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
		}
	}
	public void showLoadingTip(String tip) {
		if (adapter != null && adapter.getSize() <= 0) {
			showLoading3(tip);
		}
	}
	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_game_list;
	}

	@Override
	public void onLazyLoad() {

	}

	@Override
	public void onLoadMore(View loadMoreView) {
		if (!ImageLoader.isContextAlive(activity)) {
			return;
		}
		// An empty list is treated as a refresh so its first page replaces the rows instead of
		// being appended.
		adapter.getRefreshState().setRefresh(adapter.getSize() <= 0);
		recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);

		loadPage();
	}

	@Override
	public void onReload() {
		if (!ImageLoader.isContextAlive(activity)) {
			return;
		}
		adapter.getRefreshState().setRefresh(true);
		// Resetting page together with the refresh flag makes the next response replace every row
		// already shown.
		page = 0;
		loadPage();
	}
}
