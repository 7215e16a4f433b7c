/*
 * Builds the game center home list in code, a RecyclerView inside a SwipeRefreshLayout, and fills
 * it from two sources in turn. The locally stored data comes first, right after the view exists,
 * then a server request that runs again on every pull. Both paths end in showGameCenter, which
 * creates the adapter once and afterwards swaps its list. The adapter reports taps back through
 * this fragment as its IGameSwitchListener: a game opens in the Leto mini-game container, and a
 * section opens SingleGameListActivity.
 */
package com.lordarex.libgamecenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gamecenter.data.GameCenterDataMapper;
import app.gamecenter.data.GameCenterRequests;

import com.lordarex.libgamecenter.activity.SingleGameListActivity;
import com.lordarex.libgamecenter.adapter.GameCenterHomeAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.bean.GameCenterResultBean;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;

/**
 * The mini-game center's home: its sections (the cached copy, then the server's) in a list under
 * pull-down refresh. A game opens in the mini-game container; a section's "more" opens its list.
 */
public class GameCenterHomeFragment extends Fragment implements IGameSwitchListener {

    protected SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    /**
     * Null until the first usable data arrives; showGameCenter uses that to choose between
     * creating and refilling it.
     */
    private GameCenterHomeAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // The RecyclerView is the refresh layout's only child, the scrolling view whose pull it
        // watches.
        swipeRefreshLayout.addView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGameCenter();
            }
        });
        return swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is stored, showGameCenter returns at once and the list stays empty until
        // the server answers.
        showGameCenter(GameCenterDataMapper.loadLocalGameCenterData(getContext()));
        loadGameCenter();
    }

    private void loadGameCenter() {
        // The spinner also runs for the first load, not only after a pull; onFinish turns it off.
        swipeRefreshLayout.setRefreshing(true);
        GameCenterRequests.requestMinigameList(getContext(), new HttpCallbackDecode<GameCenterResultBean>(getContext(), null) {
            @Override
            public void onDataSuccess(GameCenterResultBean data) {
                showGameCenter(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showGameCenter(GameCenterResultBean data) {
        // getContext() is null once the fragment is detached, so an answer that arrives after
        // leaving touches no views.
        if (data == null || data.getGameCenterData() == null || getContext() == null) {
            return;
        }
        if (adapter == null) {
            adapter = new GameCenterHomeAdapter(getContext(), data, this);
            recyclerView.setAdapter(adapter);
        } else {
            // notifyDataSetChanged redraws every row, since the whole list may have changed.
            adapter.replaceGameList(data.getGameCenterData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onJump(GameCenterData_Game game, int style) {
        // The channel is the host's MGC_APPID meta-data, or an empty string when the manifest
        // lacks it.
        Leto.getInstance().jumpMiniGameWithAppId(getActivity(), BaseAppUtil.getChannelID(getActivity()),
                String.valueOf(game.getId()), LetoScene.GAME);
    }

    @Override
    public void onStartSingleGameListActivity(Context context, GameCenterData model, int listId, int listType,
                                              String title, String orientation, String srcAppId, String srcAppPath) {
        SingleGameListActivity.start(context, model, title);
    }
}
