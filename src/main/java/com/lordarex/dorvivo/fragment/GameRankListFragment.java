/*
 * Shows a paged ranking of games for one category, with the top three games in a header and the
 * rest in a list. The category comes from the arguments or saved state. onViewCreated builds the
 * list and fires the first request, and onLoadMore and onReload fire later ones. Each request
 * sends the category and the page counter, and its task hands results to appendGames and errors to
 * showErrorState. The adapter's refresh flag, set before each request, decides whether a response
 * replaces the rows or is appended to them.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.guard.EventLogger;
import app.dorvivo.DorvivoUserTask;
import app.net.result.ErrorResult;
import app.util2.StringUtils;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.libmars.widget.roundImageView.RoundedImageView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.GameItemListAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.RankGamesParams;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class GameRankListFragment extends StrFragment implements OnLoadMoreListener {

  /**
   * Bundle key under which newInstance stores the category and onSaveInstanceState saves it;
   * onViewCreated reads it back from either.
   */
  public static String gameTypeArgKey = "GAME_TYPE";

  private IRecyclerView recyclerView;
  private GameItemListAdapter adapter;

  private View topItemView1;
  private View topItemView2;
  private View topItemView3;

  private TextView topNickname1;
  private TextView topNickname2;
  private TextView topNickname3;

  private TextView topMoney1;
  private TextView topMoney2;
  private TextView topMoney3;

  private RoundedImageView topImage1;
  private RoundedImageView topImage2;
  private RoundedImageView topImage3;

  /**
   * Category sent with each request. It is 0 until onViewCreated reads it, and any value other
   * than HOT_TYPE or AMUSED_TYPE gets the recommend title.
   */
  private int gameType = 0;
  public static int HOT_TYPE = 1;
  public static int AMUSED_TYPE = 2;
  public static int RECOMMEND_TYPE = 3;
  /**
   * Page index sent with the next request; it starts at 0, rises by one after each successful
   * response and is reset to 0 by onReload.
   */
  private int page = 0;
  private List<QGame> gameList = new ArrayList<>();

  public GameRankListFragment() {
  }

  /**
   * Entry points the request task's callbacks use to reach this fragment's private handlers.
   */
  public static void showGames(GameRankListFragment fragment, List<QGame> games) {
    fragment.appendGames(games);
  }

  public static void showRequestError(GameRankListFragment fragment, ErrorResult error) {
    fragment.showErrorState(error);
  }

  private void showErrorState(ErrorResult error) {
    stopRefreshing();
    showListMessage(error.getMessage());
  }

  /**
   * Builds the header only when at least three games arrive and the activity is usable; otherwise
   * no header is added. The first three entries fill the three slots, so this must run before
   * appendGames drops them from the list, and after onViewCreated has set recyclerView.
   */
  public void setupTopThree(List<QGame> ranks) {
    if (ranks == null || ranks.size() < 3 || !ImageLoader.isActivityValid(activity)) {
      return;
    }
    View view = activity.getLayoutInflater().inflate(R.layout.game_rank_topview,  null);
    topItemView1 = view.findViewById(R.id.lv_account_view1);
    topItemView2 = view.findViewById(R.id.lv_account_view2);
    topItemView3 = view.findViewById(R.id.lv_account_view3);
    topNickname1 = (TextView) view.findViewById(R.id.lv_account_nickname_1);
    topNickname2 = (TextView) view.findViewById(R.id.lv_account_nickname_2);
    topNickname3 = (TextView) view.findViewById(R.id.lv_account_nickname_3);

    topMoney1 = (TextView) view.findViewById(R.id.lv_account_money_1);
    topMoney2 = (TextView) view.findViewById(R.id.lv_account_money_2);
    topMoney3 = (TextView) view.findViewById(R.id.lv_account_money_3);

    topImage1 = (RoundedImageView) view.findViewById(R.id.lv_account_image_1);
    topImage2 = (RoundedImageView) view.findViewById(R.id.lv_account_image_2);
    topImage3 = (RoundedImageView) view.findViewById(R.id.lv_account_image_3);
    bindTopItem(0, ranks.get(0));
    bindTopItem(1, ranks.get(1));
    bindTopItem(2, ranks.get(2));
    recyclerView.addHeaderView(view);
  }



  /**
   * With no rows shown, the message replaces the list and the footer is hidden; with rows already
   * shown, they stay and the footer switches to its end state.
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

  /**
   * The full loading view appears only over an empty list, so paging a filled list does not cover
   * it.
   */
  public void showLoadingState(String message) {
    if (adapter != null && adapter.getSize() <= 0) {
      showLoading3(message);
    }
  }

  /**
   * Label for the page-entry event logged in onLazyLoad.
   */
  private String getCategoryTitle() {
    if (gameType == HOT_TYPE) {
      return activity.getString(R.string.category_hot);
    } else if (gameType == AMUSED_TYPE) {
      return activity.getString(R.string.category_amused);
    } else {
      return activity.getString(R.string.category_recommend);
    }
  }

  /**
   * Puts the category in the arguments so onViewCreated can read it when there is no saved state.
   */
  public static GameRankListFragment newInstance(int arg) {
    GameRankListFragment fragment = new GameRankListFragment();
    Bundle args = new Bundle();
    args.putInt(gameTypeArgKey, arg);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Positions 0 to 2 pick which set of header views to fill; any other position does nothing. A
   * blank name keeps the layout's own text. Both the slot view and its money text open the game on
   * tap, and the icon loads with the configured default image. The header fields must already be
   * set by setupTopThree.
   */
  public void bindTopItem(int position, final QGame rank) {
    switch(position) {
      case 0:
        if (!StringUtils.isEmpty(rank.getGameName())) {
          topNickname1.setText(rank.getGameName());
        }
        topItemView1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });
        topMoney1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });
        ImageLoader.load(activity, rank.getIcon(),
                topImage1, ConfigSingleton.getInstance().getDefaultImageRes());
        break;
      case 1:
        if (!StringUtils.isEmpty(rank.getGameName())) {
          topNickname2.setText(rank.getGameName());
        }

        topItemView2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });
        topMoney2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });

        ImageLoader.load(activity, rank.getIcon(),
                topImage2, ConfigSingleton.getInstance().getDefaultImageRes());
        break;
      case 2:
        if (!StringUtils.isEmpty(rank.getGameName())) {
          topNickname3.setText(rank.getGameName());
        }

        topItemView3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });
        topMoney3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, rank);
          }
        });

        ImageLoader.load(activity, rank.getIcon(),
                topImage3, ConfigSingleton.getInstance().getDefaultImageRes());
        break;
    }
  }

  @Override
  public void onLazyLoad() {
    EventLogger.logGameEvent(activity, getCategoryTitle(), "进入页面");
  }

  @Override
  public void onLoadMore(View view) {
    // No request starts once the activity is gone or closing.
    if (activity == null || activity.isFinishing()) {
      return;
    }

    // An empty adapter means the next response replaces the list rather than being appended to it.
    adapter.getRefreshState().setRefresh(adapter.getSize() <= 0);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
    requestRankGames();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Saved state wins over the arguments, so a recreated fragment keeps the category it last
    // used.
    if (savedInstanceState != null) {
      gameType = savedInstanceState.getInt(gameTypeArgKey);
    } else {
      Bundle args = getArguments();
      if (args != null) {
        gameType = args.getInt(gameTypeArgKey);
      }
    }
    View contentView = inflateContentView();
    recyclerView = (IRecyclerView) contentView.findViewById(R.id.bookmall_irc);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new GameItemListAdapter(getHostActivity(), gameList, true, true, 0, true, false);
    // The first response counts as a refresh, so it replaces the list and its top three go to the
    // header.
    adapter.getRefreshState().setRefresh(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnLoadMoreListener(this);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    requestRankGames();
  }

  private void appendGames(List<QGame> games) {
    stopRefreshing();
    showFinished();
    recyclerView.setLoadMoreEndStatus("更多游戏敬请期待");
    if (adapter.getRefreshState().isRefresh()) {
      // the first three games are shown in the header view
      if (games != null && games.size() >= 3) {
        // Removing index 0 three times drops the first three entries, so a response of 10 games
        // leaves 7 rows. The passed list itself is changed; a list of fewer than three is shown
        // whole.
        games.remove(0);
        games.remove(0);
        games.remove(0);
      }
      adapter.setShowTop(true);
      adapter.refreshItems(games);
    } else {
      adapter.appendItems(games);
    }
    // Counted only on success; the error path leaves page unchanged, so a retry asks for the same
    // page.
    page++;
  }

  @Override
  public void onReload() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // Reload restarts from page 0 and marks the response to replace the current rows.
    adapter.getRefreshState().setRefresh(true);
    page = 0;
    requestRankGames();
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_list;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(gameTypeArgKey, gameType);
  }

  private void requestRankGames() {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    // canRequest comes from the base fragment and can stop the request before any task is built.
    if (canRequest()) {
      DorvivoUserTask<RankGamesParams, QGame> rankGamesTask = new DorvivoUserTask<RankGamesParams, QGame>(RankGamesParams.class, QGame.class, activity) {
        @Override
        public void onResultError(ErrorResult error) {
          showRequestError(GameRankListFragment.this, error);
        }

        @Override
        public void onUDDataReceived(List<QGame> list) {
          // The header is built only for data arriving on an empty list with at least three games;
          // later pages go straight to appendGames.
          if (adapter != null && adapter.getSize() <= 0) {
            if (list != null && list.size() >= 3) {
              setupTopThree(list);
              adapter.setShowTop(true);
              showGames(GameRankListFragment.this, list);
            } else {
              showGames(GameRankListFragment.this, list);
            }
          } else {
            showGames(GameRankListFragment.this, list);
          }
        }

        @Override
        public void showLoading(boolean loading) {
          // Only the start of loading is handled here; the result and error handlers set the view
          // afterwards.
          if (loading) {
            showLoadingState(GameRankListFragment.this.getString(R.string.loading));
          }
        }
      };
      // Category and page are read when the task is built, so the request uses the values current
      // at that moment.
      rankGamesTask.getParams().setType(gameType);
      rankGamesTask.getParams().setPage(page);
      rankGamesTask.executeParallel();
    }
  }
}
