/*
 * Shows money history records as a paged list. onViewCreated builds the list and asks for page 0,
 * onLoadMore asks for the next page, and onReload starts over at page 0. The request task passes
 * responses to showMoneyResult and errors to showMoneyError. Every response, even an empty one,
 * advances the page counter, then sets the footer from the total row count and from whether the
 * latest response had rows.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.task.HistoryMoneyTask;
import app.net.result.ErrorResult;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.MoneyIncomeListAdapter;
import com.lordarex.dorvivo.response.HistoryMoney;
import com.lordarex.dorvivo.response.HistoryMoneyList;

import java.util.ArrayList;
import java.util.List;

public class HistoryMoneyListFragment extends StrFragment implements OnLoadMoreListener {

  private IRecyclerView recyclerView;
  private MoneyIncomeListAdapter adapter;

  private int page = 0;
  private List<HistoryMoney> moneyList = new ArrayList<>();

  public HistoryMoneyListFragment() {
  }

  /**
   * Expects a non-null response, since its inner list is read directly on every path.
   */
  private void showMoneyResult(HistoryMoneyList list) {
    stopRefreshing();
    showFinished();
    // The adapter normally exists from onViewCreated; if not, one is built here over moneyList and
    // filled with the response.
    if (adapter == null) {
      adapter = new MoneyIncomeListAdapter(getContext(), moneyList);
      adapter.refreshItems(list.getHistoryMoneyList());
    } else if (adapter.getRefreshState().isRefresh()) {
      adapter.refreshItems(list.getHistoryMoneyList());
    } else {
      adapter.appendItems(list.getHistoryMoneyList());
    }
    // Counted for every response, including an empty page; errors leave it unchanged.
    page++;

    if (adapter.getSize() <= 0) {
      showError("暂无数据");
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else if (adapter.getSize() <= 5 || (list.getHistoryMoneyList() != null && !list.getHistoryMoneyList().isEmpty())) {
      // The footer hides when there are at most 5 rows or the latest response had rows. For
      // example, 8 rows with a latest page of 3 keep it hidden, while 8 rows with an empty latest
      // page reach the end branch below.
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      // Reached only above 5 rows with an empty or null latest page: the footer shows its end
      // state with this text.
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
      recyclerView.setLoadMoreEndStatus("已全部加载");
    }
  }

  public static void handleMoneyResult(HistoryMoneyListFragment fragment, HistoryMoneyList list) {
    fragment.showMoneyResult(list);
  }

  public static void handleMoneyError(HistoryMoneyListFragment fragment, ErrorResult error) {
    fragment.showMoneyError(error);
  }

  private void showMoneyError(ErrorResult error) {
    stopRefreshing();
    showListMessage(error.getMessage());
  }

  public void requestMoney() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    if (canRequest()) {
      HistoryMoneyTask historyMoneyListTask = new HistoryMoneyTask(getHostActivity()) {
        @Override
        public void onDataReceived(HistoryMoneyList result) {
          handleMoneyResult(HistoryMoneyListFragment.this, result);
        }

        @Override
        public void onErrorResult(ErrorResult error) {
          // The error is first shown as a message built from its string form, then handled like
          // any failure.
          HistoryMoneyListFragment.this.showMessage("" + error);
          handleMoneyError(HistoryMoneyListFragment.this, error);
        }

        @Override
        public void showLoading(boolean loading) {
          if (loading) {
            showLoadingState(HistoryMoneyListFragment.this.getString(R.string.loading));
          }
        }
      };
      historyMoneyListTask.getParams().setPage(page);
      historyMoneyListTask.executeParallel();
    }
  }

  /**
   * With no rows shown, the message replaces the list and the footer is hidden; with rows, they
   * stay and the footer shows its end state.
   */
  public void showListMessage(String message) {
    if (adapter == null || adapter.getSize() <= 0) {
      showError(message);
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      showFinished();
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }
  }

  public void showLoadingState(String message) {
    // The loading view covers the list only while it is empty.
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
    requestMoney();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View contentView = inflateContentView();
    recyclerView = (IRecyclerView) contentView.findViewById(R.id.bookmall_irc);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new MoneyIncomeListAdapter(getHostActivity(), moneyList);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    requestMoney();
  }

  @Override
  public void onReload() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // Reload restarts from page 0 and marks the response to replace the current rows.
    adapter.getRefreshState().setRefresh(true);
    page = 0;
    requestMoney();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_list;
  }

  @Override
  public void onLazyLoad() {

  }
}
