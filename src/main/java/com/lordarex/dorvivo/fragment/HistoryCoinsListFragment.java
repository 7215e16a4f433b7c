/*
 * Shows coin history records as a paged list. onViewCreated builds the list and asks for page 0,
 * onLoadMore asks for the next page, and onReload starts over at page 0. The request task passes
 * results to showCoinsResult, which replaces or appends rows by the adapter's refresh flag, and
 * errors to showCoinsError. The page counter rises only when a response carries rows.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.task.HistoryCoinsTask;
import app.net.result.ErrorResult;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.CoinsIncomeListAdapter;
import com.lordarex.dorvivo.response.HistoryCoins;
import com.lordarex.dorvivo.response.HistoryCoinsList;

import java.util.ArrayList;
import java.util.List;

public class HistoryCoinsListFragment extends StrFragment implements OnLoadMoreListener {

  private IRecyclerView recyclerView;
  private CoinsIncomeListAdapter adapter;

  /**
   * Next page to request; rises after each non-empty response and is reset by onReload.
   */
  private int page = 0;
  private List<HistoryCoins> coinsList = new ArrayList<>();

  public HistoryCoinsListFragment() {
  }

  private void showCoinsResult(HistoryCoinsList list) {
    stopRefreshing();
    // A null or empty response leaves rows and page as they are: with rows already shown the
    // footer ends, otherwise the message replaces the list.
    if (list == null || list.getHistoryCoinsList() == null || list.getHistoryCoinsList().isEmpty()) {
      showListMessage("数据为空");
      return;
    }
    showFinished();
    if (adapter.getRefreshState().isRefresh()) {
      adapter.refreshItems(list.getHistoryCoinsList());
    } else {
      adapter.appendItems(list.getHistoryCoinsList());
    }
    page++;

    // Up to 5 rows hide the footer. More than 5 also keep it loadable and set the "已全部加载" end text.
    if (adapter.getSize() <= 0) {
      // Reached only if the adapter is still empty after a non-empty response; the list area then
      // shows the no-data message.
      showError("暂无数据");
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else if (adapter.getSize() <= 5) {
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      // Above 5 rows the end text is set as well, while the footer is hidden as in the other
      // branches; 3 rows or 12 rows both leave it hidden.
      recyclerView.setLoadMoreEndStatus("已全部加载");
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }
  }

  /**
   * Entry points the task's callbacks use to reach the private handlers.
   */
  public static void handleCoinsResult(HistoryCoinsListFragment fragment, HistoryCoinsList list) {
    fragment.showCoinsResult(list);
  }

  public static void handleCoinsError(HistoryCoinsListFragment fragment, ErrorResult error) {
    fragment.showCoinsError(error);
  }

  private void showCoinsError(ErrorResult error) {
    stopRefreshing();
    showListMessage(error.getMessage());
  }

  public void requestCoins() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    if (canRequest()) {
      HistoryCoinsTask historyCoinsListTask = new HistoryCoinsTask(getHostActivity()) {
        @Override
        public void onDataReceived(HistoryCoinsList result) {
          handleCoinsResult(HistoryCoinsListFragment.this, result);
        }

        @Override
        public void onErrorResult(ErrorResult error) {
          // The error is first shown as a message built from its string form, then handled like
          // any failure, with page unchanged so a retry asks for the same page.
          HistoryCoinsListFragment.this.showMessage("" + error);
          handleCoinsError(HistoryCoinsListFragment.this, error);
        }

        @Override
        public void showLoading(boolean loading) {
          if (loading) {
            showLoadingState(HistoryCoinsListFragment.this.getString(R.string.loading));
          }
        }
      };
      historyCoinsListTask.getParams().setPage(page);
      historyCoinsListTask.executeParallel();
    }
  }

  public void showListMessage(String message) {
    if (adapter == null || adapter.getSize() <= 0) {
      showError(message);
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      showFinished();
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }
  }

  /**
   * The loading view covers the list only while it is empty.
   */
  public void showLoadingState(String message) {
    if (adapter != null && adapter.getSize() <= 0) {
      showLoading3(message);
    }
  }

  @Override
  public void onLoadMore(View view) {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // An empty adapter marks the next response as a refresh, so it replaces rows rather than
    // appending.
    adapter.getRefreshState().setRefresh(adapter.getSize() <= 0);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
    requestCoins();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View contentView = inflateContentView();
    recyclerView = (IRecyclerView) contentView.findViewById(R.id.bookmall_irc);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new CoinsIncomeListAdapter(getHostActivity(), coinsList);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    requestCoins();
  }


  @Override
  public void onReload() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // Reload restarts from page 0 and marks the response to replace the current rows.
    adapter.getRefreshState().setRefresh(true);
    page = 0;
    requestCoins();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_list;
  }

  @Override
  public void onLazyLoad() {

  }
}
