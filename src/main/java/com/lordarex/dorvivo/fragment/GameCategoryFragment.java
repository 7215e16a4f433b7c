/*
 * Shows a list of game category titles beside a paged list of games for the selected title.
 * onActivityCreated reads an optional CATEGORY_NAME extra from the activity's intent, and
 * onViewCreated wires both lists and calls loadCategories; when the titles arrive, the index of a
 * title matching that name is chosen and reload3 fetches games from page 0. categoryIndex and page
 * are the shared state: a title click changes the index and restarts through reload3, load-more
 * requests the next page, and each successful game response increments page. The anonymous
 * callbacks read and write these fields through the static accessors at the end of the class.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dorvivo.adapter.GameCategoryAdapter;
import app.dorvivo.DorvivoUserTask;
import app.core.common.helper.AdLog;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;
import app.net.result.ErrorResult;
import app.util2.StringUtils;

import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.GameItemListAdapter;
import com.lordarex.dorvivo.request.CategoryGamesParams;
import com.lordarex.dorvivo.request.CategoryTitlesParams;
import com.lordarex.dorvivo.response.GameCategory;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryFragment extends StrFragment implements OnLoadMoreListener {

  private IRecyclerView recyclerView;
  private ListView categoryTitleList;
  /**
   * Shows the empty, loading, error and finished states of the game list.
   */
  private LoadingTip loadingTip2;

  private GameCategoryAdapter categoryAdapter;
  private GameItemListAdapter gameAdapter;

  /**
   * Next game page to request; reload3 sets it to 0 and each successful game response advances it.
   */
  private int page = 0;

  /**
   * Position in the title adapter used as the game category; it stays 0 unless a title click or a
   * name match changes it.
   */
  private int categoryIndex = 0;
  /**
   * Stays null unless the intent carries a non-empty CATEGORY_NAME.
   */
  private String categoryName;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle != null && !StringUtils.isEmpty(bundle.getString("CATEGORY_NAME"))) {
      categoryName = bundle.getString("CATEGORY_NAME");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The parameter is replaced with the inflated content view, and every lookup below searches
    // that view.
    view = inflateContentView();
    categoryTitleList = (ListView) view.findViewById(R.id.category_title_list);
    categoryTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on the title already selected does nothing; any other title is highlighted,
        // stored as the index and reloaded from page 0.
        if (getTitleAdapter(GameCategoryFragment.this) != null
            && getCategoryIndex(GameCategoryFragment.this) != position) {
          getTitleAdapter(GameCategoryFragment.this).selectPosition(position);
          setCategoryIndex(GameCategoryFragment.this, position);
          reload3();
        }
      }
    });

    recyclerView = (IRecyclerView) view.findViewById(R.id.category_recyclerview);
    recyclerView.setLoadMoreEnabled(true);
    recyclerView.setOnLoadMoreListener(this);
    // Pull-to-refresh is off, so games reload only through title clicks, the loading tip's reload
    // and onReload.
    recyclerView.setRefreshEnabled(false);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

    loadingTip2 = (LoadingTip) view.findViewById(R.id.category_loading_tip);
    loadingTip2.setOnReloadListener(new LoadingTip.OnReloadListener() {

      @Override
      public void reload() {
        // Refreshing is set before reload3 resets the page and clears the list.
        setRefreshing(true);
        reload3();
      }
    });
    // The title adapter survives view recreation and is set on each new title list. It is created
    // only once, with no data, and filled when the titles load.
    if (categoryAdapter == null) {
      categoryAdapter = new GameCategoryAdapter(activity, null);
    }
    categoryTitleList.setAdapter(categoryAdapter);
    categoryAdapter.notifyDataSetChanged();
    gameAdapter = new GameItemListAdapter(activity, new ArrayList<QGame>(), false, false, 0, false, false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(gameAdapter);
    // Games are requested only after titles arrive, because loadGames sends the title at
    // categoryIndex as the category.
    loadCategories();
  }

  @Override
  public void onReload() {
    reload3();
  }

  public void reload3() {
    AdLog.log("http", "" + categoryIndex);
    // Hiding the footer, resetting page, setting refresh and clearing the adapter before the
    // request keeps the previous category's games off screen while the new ones load.
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    page = 0;
    gameAdapter.getRefreshState().setRefresh(true);
    gameAdapter.clear();
    loadGames();
    // If the titles never arrived (error or empty result), a reload requests them again; their
    // success handler then calls reload3 once more, which skips this branch because the count is
    // now above 0.
    if (categoryAdapter == null || categoryAdapter.getCount() <= 0) {
      loadCategories();
    }
  }

  @Override
  public void onLazyLoad() {

  }

  @Override
  public void onLoadMore(View loadMoreView) {
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    // Load-more always appends, unlike reload3, which replaces.
    gameAdapter.getRefreshState().setRefresh(false);
    recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
    loadGames();
  }

  private void loadCategories() {
    DorvivoUserTask<CategoryTitlesParams, GameCategory> categoryTask =
        new DorvivoUserTask<CategoryTitlesParams, GameCategory>(CategoryTitlesParams.class,
            GameCategory.class, activity) {

          @Override
          public void onUDDataReceived(List<GameCategory> result) {
            // A null or empty result leaves the titles unchanged and starts no game request.
            if (result != null && !result.isEmpty()) {
              if (!StringUtils.isEmpty(getCategoryName(GameCategoryFragment.this))) {
                // The loop does not stop at a match, so with titles [A, B, A] and name A the index
                // ends at 2.
                for (int i = 0; i < result.size(); i++) {

                  if (result.get(i).getName().equals(getCategoryName(GameCategoryFragment.this))) {
                    setCategoryIndex(GameCategoryFragment.this, i);
                  }
                }

              }
              getTitleList(GameCategoryFragment.this).setVisibility(View.VISIBLE);
              getTitleAdapter(GameCategoryFragment.this).setCategories(result);
              getTitleAdapter(GameCategoryFragment.this)
                  .selectPosition(getCategoryIndex(GameCategoryFragment.this));
              reload3();
            }
          }

          @Override
          public void onResultError(ErrorResult result) {
            // The title list is hidden on failure; the game area then shows the error or finished
            // state.
            getTitleList(GameCategoryFragment.this).setVisibility(View.GONE);
            showLoadError();
          }

          @Override
          public void showLoading(boolean show) {

          }
        };
    categoryTask.executeParallel();
  }

  private void loadGames() {
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    if (categoryAdapter == null) {
      return;
    }
    // When beginLoading returns false no request is sent and page is left unchanged.
    if (!beginLoading()) {
      return;
    }
    DorvivoUserTask<CategoryGamesParams, QGame> task =
        new DorvivoUserTask<CategoryGamesParams, QGame>(CategoryGamesParams.class, QGame.class, activity) {

          @Override
          public void showLoading(boolean show) {
            if (show) {
              showLoadingTip();
            }
          }

          @Override
          public void onResultError(ErrorResult result) {
            stopRefreshing();
            hideLoadingTip();
            showLoadError();
          }

          @Override
          public void onUDDataReceived(List<QGame> result) {
            // The loading tip is set to finished first; renderGames then switches it to empty when
            // no games are held.
            stopRefreshing();
            hideLoadingTip();
            // page advances before the rows are rendered, so the next load-more asks for the
            // following page.
            incrementPage(GameCategoryFragment.this);
            showGameList(GameCategoryFragment.this, result);
          }
        };
    // The category is the title at the current index, sent along with the current page.
    task.getParams().setCategory(categoryAdapter.titleAt(categoryIndex));
    task.getParams().setPage(page);
    task.executeParallel();
  }

  private void renderGames(List<QGame> result) {
    if (result != null && result.size() > 0) {
      // Under refresh the rows are replaced; otherwise the page is appended and the footer hidden
      // again.
      if (gameAdapter.getRefreshState().isRefresh()) {
        gameAdapter.refreshItems(result);
        gameAdapter.notifyDataSetChanged();
      } else {
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        gameAdapter.addAll(result);
        gameAdapter.notifyDataSetChanged();
      }

    } else {
      // A null or empty page leaves the rows as they were; after reload3 has cleared them, the
      // check below shows the empty state.
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    if (gameAdapter.getSize() <= 0) {
      loadingTip2.setLoadingTip(LoadingTip.LoadStatus.empty);
    } else {
      loadingTip2.setLoadingTip(LoadingTip.LoadStatus.finish);
    }
  }

  public void showLoadError() {
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    // With games on screen they are kept and the footer shows the end state; with none, the tip
    // shows the net_error text.
    if (gameAdapter != null && gameAdapter.getSize() > 0) {
      loadingTip2.setLoadingTip(LoadingTip.LoadStatus.finish);
      recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    } else {
      loadingTip2.setLoadingTip(LoadingTip.LoadStatus.error);
      loadingTip2.setTips(getResources().getString(R.string.net_error));
    }
  }

  public void showLoadingTip() {
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    // The full-area loading tip appears only on a refresh of an empty list; load-more uses the
    // footer's LOADING state instead.
    if (gameAdapter.getRefreshState().isRefresh() && gameAdapter.getSize() <= 0) {
      loadingTip2.setLoadingTip(LoadingTip.LoadStatus.loading);
    }
  }

  public void hideLoadingTip() {
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    loadingTip2.setLoadingTip(LoadingTip.LoadStatus.finish);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_game_category;
  }

  // Static accessors used by the anonymous callbacks.
  public static GameCategoryAdapter getTitleAdapter(GameCategoryFragment fragment) {
    return fragment.categoryAdapter;
  }

  public static int getCategoryIndex(GameCategoryFragment fragment) {
    return fragment.categoryIndex;
  }

  public static String getCategoryName(GameCategoryFragment fragment) {
    return fragment.categoryName;
  }

  /**
   * Returns the index just stored.
   */
  public static int setCategoryIndex(GameCategoryFragment fragment, int categoryIndex) {
    fragment.categoryIndex = categoryIndex;
    return categoryIndex;
  }


  public static ListView getTitleList(GameCategoryFragment fragment) {
    return fragment.categoryTitleList;
  }

  /**
   * Post-increment: with page 2 this returns 2 and leaves page at 3.
   */
  public static int incrementPage(GameCategoryFragment fragment) {
    return fragment.page++;
  }

  public static void showGameList(GameCategoryFragment fragment, List<QGame> result) {
    fragment.renderGames(result);
  }

}
