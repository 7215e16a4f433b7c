/*
 * Shows a paged list of games for one channel, identified by an mcid and a seed taken from the
 * host activity's intent or from saved state. onViewCreated sets up the recycler view and adapter
 * and sends the first request; onLoadMore and onReload send later ones. Each request carries the
 * current page, and its result comes back through the static onGamesReceived or onErrorReceived
 * into showGames or showLoadError. The adapter's refresh flag is set before each request and
 * decides whether a result replaces or extends the list. The page advances only after a non-empty
 * result has been shown.
 */
package com.lordarex.dorvivo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.DorvivoUserTask;
import app.net.result.ErrorResult;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.DorvivoGameMissionAllAdapter;
import com.lordarex.dorvivo.request.GameChannelListParams;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class DorvivoGameChannelListFragment
    extends StrFragment
    implements OnLoadMoreListener {

  private IRecyclerView recyclerView;
  private DorvivoGameMissionAllAdapter adapter;
  /**
   * Zero-based page sent with the next request; onReload resets it and showGames increments it.
   */
  private int page = 0;
  private int mcid;
  private int seed;
  /**
   * The same keys are used for the intent extras and for the saved-state bundle.
   */
  public static String mcidKey = "GAME_CHANNEL_MCID";
  public static String seedKey = "GAME_CHANNEL_SEED";

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_str;
  }

  private void requestGames() {
    DorvivoUserTask<GameChannelListParams, QGame> request =
        new DorvivoUserTask<GameChannelListParams, QGame>(
            GameChannelListParams.class, QGame.class, activity) {
          @Override
          public void showLoading(boolean isShow) {
            if (isShow) {
              showLoadingTip(getString(R.string.loading));
            }
          }

          @Override
          public void onUDDataReceived(List<QGame> model) {
            onGamesReceived(DorvivoGameChannelListFragment.this, model);
          }

          @Override
          public void onResultError(ErrorResult result) {
            onErrorReceived(DorvivoGameChannelListFragment.this, result);
          }
        };

    request.getParams().setPage(page);
    request.getParams().setMcid(mcid);
    request.getParams().setSeed(seed);
    request.executeParallel();
  }

  private void showGames(List<QGame> models) {
    stopRefreshing();
    // An empty result can also arrive while paging, and then showListMessage keeps the loaded
    // items and only changes the footer.
    if (models == null || models.isEmpty()) {
      showListMessage("数据为空");
      return;
    }

    showFinished();
    // A refresh replaces the items, and fewer than 10 of them is taken as the whole list: 7 games
    // show the end footer at once, while 10 leave paging open.
    if (adapter.getRefreshState().isRefresh()) {
      adapter.refreshItems(models);
      if (models.size() < 10) {
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        recyclerView.setLoadMoreEndStatus("更多游戏敬请期待");
      }
    } else {
      // Appended pages hide the footer, so the end text only appears after a later page comes back
      // empty.
      adapter.appendItems(models);
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }
    page++;
  }

  private void showLoadError(ErrorResult error) {
    stopRefreshing();
    showListMessage(error.getMessage());
  }

  public void showListMessage(String msg) {
    // With nothing loaded, the message takes over the page; otherwise the list stays and only the
    // footer changes: 3 or more items get the end text, fewer hide the footer.
    if (adapter == null || adapter.getSize() <= 0) {
      showError(msg);
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    } else {
      showFinished();
      if (adapter.getSize() >= 3) {
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        recyclerView.setLoadMoreEndStatus("更多游戏敬请期待");
      } else {
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
      }
    }
  }

  public void showLoadingTip(String tip) {
    // The full-page loading view is only used for an empty list, so paging never blanks items
    // already shown.
    if (adapter == null || adapter.getSize() <= 0) {
      showLoading3(tip);
    }
  }

  @Override
  public void onLazyLoad() {
  }

  @Override
  public void onLoadMore(View loadMoreView) {
    if (!ImageLoader.isActivityValid(activity)) return;
    // A load-more on an empty adapter counts as a refresh, so its result replaces the list instead
    // of being appended.
    adapter.getRefreshState().setRefresh(adapter.getSize() <= 0);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
    requestGames();
  }

  @Override
  public void onReload() {
    if (!ImageLoader.isActivityValid(activity)) return;
    adapter.getRefreshState().setRefresh(true);
    // The refresh flag and page 0 together make the next result replace the list starting from the
    // first page.
    page = 0;
    requestGames();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(mcidKey, mcid);
    outState.putInt(seedKey, seed);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Saved state takes precedence over the intent, so a recreated fragment keeps its channel;
    // extras missing from the intent default to -1.
    if (savedInstanceState != null) {
      mcid = savedInstanceState.getInt(mcidKey);
      seed = savedInstanceState.getInt(seedKey);
    } else {
      Intent intent = activity.getIntent();
      if (intent != null) {
        mcid = intent.getIntExtra(mcidKey, -1);
        seed = intent.getIntExtra(seedKey, -1);
      }
    }

    View contentView = inflateContentView();

    recyclerView = contentView.findViewById(R.id.str_irc);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    List<QGame> models = new ArrayList<>();
    adapter = new DorvivoGameMissionAllAdapter(activity, models);
    // The first result replaces the empty list instead of being appended to it.
    adapter.getRefreshState().setRefresh(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

    requestGames();
  }

  /**
   * These static bridges let the anonymous request callbacks reach the private display methods.
   */
  public static void onErrorReceived(DorvivoGameChannelListFragment obj,
                                     ErrorResult result) {
    obj.showLoadError(result);
  }

  public static void onGamesReceived(DorvivoGameChannelListFragment obj,
                                     List<QGame> models) {
    obj.showGames(models);
  }

}
