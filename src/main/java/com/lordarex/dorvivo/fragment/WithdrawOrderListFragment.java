/*
 * Loads the user's withdrawal orders a page at a time into a recycler list, and shows the empty,
 * error and end states. onViewCreated reads the type and the rating flag from the arguments,
 * builds the list and asks for page 0. Each success goes through showOrders, which replaces or
 * appends rows and advances page; each failure goes through showOrdersError. Load-more and reload
 * set the adapter's refresh state before calling requestOrders, and that state decides whether the
 * next result replaces the list or extends it.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.task.WithdrawOrdersTask;
import app.net.result.ErrorResult;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.WithdrawOrderListAdapter;
import com.lordarex.dorvivo.response.WithdrawOrder;
import com.lordarex.dorvivo.response.WithdrawOrderList;

import java.util.ArrayList;
import java.util.List;

import rating.app.dialog.RateHelper;
import rating.app.dialog.RateOptions;

/**
 * Paged withdrawal orders of one type (0 cash, 1 commission). With guideToRate, a first order that
 * has been paid brings up the rating prompt once.
 */
public class WithdrawOrderListFragment extends StrFragment implements OnLoadMoreListener {

  private static final String TYPE_KEY = "WITHDRAW_TYPE";
  private static final String GUIDE_TO_RATE_KEY = "WITHDRAW_GUIDE_TO_RATE";

  private IRecyclerView recyclerView;
  private WithdrawOrderListAdapter adapter;

  /**
   * The next page to request. It starts at 0, rises by one after each successful load, and only
   * onReload sets it back to 0.
   */
  private int page = 0;
  private int withdrawType;
  private boolean guideToRate;
  private List<WithdrawOrder> orders = new ArrayList<>();

  /**
   * The settings travel in the arguments so that they survive re-creation of the fragment;
   * onViewCreated reads them back.
   */
  public static WithdrawOrderListFragment newInstance(int withdrawType, boolean guideToRate) {
    Bundle args = new Bundle();
    args.putInt(TYPE_KEY, withdrawType);
    args.putBoolean(GUIDE_TO_RATE_KEY, guideToRate);
    WithdrawOrderListFragment fragment = new WithdrawOrderListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The adapter's refresh state picks replace or append, so after onReload or a first load the old
   * rows go. Page advances even when the returned page is empty.
   */
  private void showOrders(WithdrawOrderList list) {
    stopRefreshing();
    showFinished();
    if (adapter.getRefreshState().isRefresh()) {
      adapter.refreshItems(list.getWithdrawOrders());
    } else {
      adapter.appendItems(list.getWithdrawOrders());
    }
    page++;

    // There are three footer states. With no rows at all, the empty message shows and there is no
    // footer. With rows but an empty page, the end has been reached. Otherwise the footer hides
    // until the next load-more.
    if (adapter.getSize() <= 0) {
      showError("暂无提现记录");
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else if (list.getWithdrawOrders().isEmpty()) {
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
      recyclerView.setLoadMoreEndStatus("已全部加载");
    } else {
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }
    // The flag is cleared before the dialog opens, so later pages never prompt again while this
    // view lives. onViewCreated reads it afresh from the arguments.
    if (guideToRate && adapter.isFirstOrderCompleted()) {
      guideToRate = false;
      DialogUtil2.showConfirmDialog(getHostActivity(), getString(R.string.withdraw_success),
          getString(R.string.withdraw_success_hint_2), getString(R.string.cancel),
          getString(R.string.give_rate), true, new DialogUtil2.ConfirmCallback() {
            @Override
            public void onConfirm() {
              RateHelper.setOptions(new RateOptions());
              RateHelper.launch(getHostActivity());
            }
          }, null);
    }
  }

  /**
   * An error leaves page unchanged, so a retry asks for the same page. With rows already shown,
   * the list stays and the footer shows the end, so loading more stops. With no rows, the error
   * message fills the screen.
   */
  private void showOrdersError(ErrorResult error) {
    stopRefreshing();
    if (adapter.getSize() <= 0) {
      showError(error.getMessage());
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      showFinished();
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }
  }

  public void requestOrders() {
    // Skips the call when the host activity is no longer usable or canRequest refuses it.
    if (!ImageLoader.isActivityValid(activity) || !canRequest()) {
      return;
    }
    WithdrawOrdersTask task = new WithdrawOrdersTask(getHostActivity()) {
      @Override
      public void onDataReceived(WithdrawOrderList result) {
        showOrders(result);
      }

      @Override
      public void onErrorResult(ErrorResult error) {
        showOrdersError(error);
      }

      @Override
      public void showLoading(boolean loading) {
        // Shows the full-screen loading view only for an empty list; a load-more already shows the
        // footer spinner.
        if (loading && adapter.getSize() <= 0) {
          showLoading3(getString(R.string.loading));
        }
      }
    };
    // For example, after two successful loads page is 2, so the third request asks for page 2 of
    // this withdrawal type.
    task.getParams().setPage(page);
    task.getParams().setType(withdrawType);
    task.executeParallel();
  }

  @Override
  public void onLoadMore(View view) {
    // Refreshes only when the list is empty, so the first page replaces the rows and later pages
    // append to them.
    adapter.getRefreshState().setRefresh(adapter.getSize() <= 0);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
    requestOrders();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The arguments are required: the fragment must come from newInstance, or getArguments returns
    // null here.
    withdrawType = getArguments().getInt(TYPE_KEY);
    guideToRate = getArguments().getBoolean(GUIDE_TO_RATE_KEY);
    View contentView = inflateContentView();
    recyclerView = (IRecyclerView) contentView.findViewById(R.id.bookmall_irc);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new WithdrawOrderListAdapter(getHostActivity(), orders);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    requestOrders();
  }

  @Override
  public void onReload() {
    // Setting refresh together with page 0 makes the next result replace every row instead of
    // appending to them.
    adapter.getRefreshState().setRefresh(true);
    page = 0;
    requestOrders();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_list;
  }

  /**
   * Left empty because loading starts in onViewCreated, not lazily.
   */
  @Override
  public void onLazyLoad() {
  }
}
