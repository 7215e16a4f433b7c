/*
 * Lists the recently played games held by the game info manager, which is reached through
 * DorvivoConfigSingleton, without any network request. onStart, onLoadMore, onReload and the
 * delete confirmation all call loadRecentGames. That method reads the current list and replaces
 * the adapter's rows, so no page state is kept. Long-pressing a game opens a confirm dialog, and
 * confirming removes the game from the manager and reloads the list. The footer ends in THE_END,
 * with its text chosen by row count.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net.result.ErrorResult;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.StrFragment;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.GameItemListAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class MyRecentGameFragment extends StrFragment implements OnLoadMoreListener {

    private IRecyclerView recyclerView;

    private GameItemListAdapter adapter;

    private List<QGame> recentGames = new ArrayList<>();

    /**
     * The four activityFor* helpers each return the same activity field; the anonymous listeners
     * call them to reach it.
     */
    public static MartianActivity activityForDialog(MyRecentGameFragment fragment) {
        return fragment.activity;
    }

    public static MartianActivity activityForDeleteTitle(MyRecentGameFragment fragment) {
        return fragment.activity;
    }

    public static MartianActivity activityForCancel(MyRecentGameFragment fragment) {
        return fragment.activity;
    }

    public static MartianActivity activityForDeleteButton(MyRecentGameFragment fragment) {
        return fragment.activity;
    }

    /**
     * Static entry point the dialog callback uses to re-read the list after a removal.
     */
    public static void reloadRecentGames(MyRecentGameFragment fragment) {
        fragment.loadRecentGames();
    }

    /**
     * Reads the manager's list synchronously on each call, so the rows show any change made since
     * the last load.
     */
    private void loadRecentGames() {
        showRecentGames(DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().getGameList().getqGameList());
    }

    private void showRecentGames(List<QGame> recentGames) {
        stopRefreshing();
        showFinished();
        // Always calls refreshItems, whatever the refresh flag says, so repeated loads never
        // duplicate rows.
        adapter.refreshItems(recentGames);

        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        // More than 45 rows shows the note that only the latest 50 are kept; 45 or fewer shows the
        // plain no-more text.
        if (adapter.getSize() > 45) {
            recyclerView.setLoadMoreEndStatus("仅保留最近50个记录");
        } else {
            recyclerView.setLoadMoreEndStatus("没有更多了");
        }
    }

    private void handleErrorResult(ErrorResult errorResult) {
        stopRefreshing();
        showListMessage(errorResult.getMessage());
    }

    /**
     * With rows present, an error only ends the footer; with none, the message fills the content
     * area.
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
     * The loading hint shows only while the list is empty.
     */
    public void showLoadingHint(String text) {
        if (adapter != null && adapter.getSize() <= 0) {
            showLoading3(text);
        }
    }

    @Override
    public void onLoadMore(View loadActionLayout) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The flag is set, but showRecentGames ignores it and replaces the rows; the whole list is
        // read again, not a next page.
        adapter.getRefreshState().setRefresh(
                adapter.getSize() <= 0 ? true :false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        loadRecentGames();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onViewCreated reads the list again each time the fragment
        // starts, picking up changes made while it was stopped.
        loadRecentGames();
    }

    @Override
    public void onViewCreated(@NonNull View baseView, Bundle savedInstanceState) {
        super.onViewCreated(baseView, savedInstanceState);
        View v = inflateContentView();
        recyclerView = v.findViewById(R.id.bookmall_irc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GameItemListAdapter(getHostActivity(), recentGames, false,
                false, 2, true, false, new GameItemListAdapter.OnGameItemLongClickListener() {
            @Override
            public void onGameLongClick(final QGame game) {
                // The title, cancel and delete labels come from string resources, and the message
                // names the game.
                DialogUtil2.showConfirmDialog(activityForDialog(MyRecentGameFragment.this), activityForDeleteTitle(MyRecentGameFragment.this).getString(R.string.delete_game), "是否移除\"" + game.getGameName()+"\"?",
                        activityForCancel(MyRecentGameFragment.this).getString(R.string.cancel),
                        activityForDeleteButton(MyRecentGameFragment.this).getString(R.string.delete), false, new DialogUtil2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The removal comes before the reload so that the list read
                                // afterwards no longer holds the game.
                                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().removeRecentGame(game);
                                reloadRecentGames(MyRecentGameFragment.this);
                            }
                        }, null);
            }
        });
        adapter.getRefreshState().setRefresh(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        // The footer stays hidden until onStart's first load sets THE_END.
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }


    @Override
    public void onReload() {
        // This guard uses ImageLoader.isActivityValid, whereas onLoadMore only checks for a null
        // or finishing activity.
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }
        adapter.getRefreshState().setRefresh(true);
        loadRecentGames();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_game_list;
    }
}
