/*
 * Lists the recently played games held by GameCacheManager and lets the user remove one after
 * confirming in a dialog. It reuses the channel-game layout, disables pull-to-refresh and does no
 * network loading, so loadData does nothing. refreshGames re-reads the cached list and hands it to
 * the adapter, both when the view is created and after each removal. The loading_text view serves
 * as an end-of-list note, shown when scrolling settles with the last row fully visible.
 */
package com.lordarex.qmgame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.RecentGames;
import app.ui2.DialogUtil2;
import app.ui2.GameCacheManager;

import com.lordarex.qmgame.R;
import com.lordarex.qmgame.adapter.QMGameCenterListAdapter;
import com.lordarex.qmgame.model.QMGame;

import java.util.ArrayList;
import java.util.List;

public class QMGRecentGameFragment extends QMStrFragment {

	private TextView emptyText;
	private RecyclerView recyclerView;
	/**
	 * The adapter starts from this list; the rows it displays come from refreshGames through
	 * updateGames.
	 */
	private List<QMGame> games = new ArrayList<>();
	private QMGameCenterListAdapter adapter;


	@Override
	public int getLayoutResId() {
		return R.layout.qmg_fragment_channel_game;
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View contentView = getContentView();
		// refreshLayout is assigned in the base class onCreateView, which runs before
		// onViewCreated. Disabling it means a swipe never reaches the empty loadData.
		refreshLayout.setEnabled(false);
		emptyText = (TextView) contentView.findViewById(R.id.loading_text);
		emptyText.setText("没有更多了");
		recyclerView = (RecyclerView) contentView.findViewById(R.id.qmg_channel_game_recy);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new QMGameCenterListAdapter(getContext(), games, true);
		recyclerView.setAdapter(adapter);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Any movement hides the note; only onScrollStateChanged below can show it again.
				emptyText.setVisibility(View.GONE);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				emptyText.setVisibility(View.GONE);
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();
				// Checked on each scroll state change, so the note appears when the list stops
				// with its last row fully visible.
				if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
					== linearLayoutManager.getItemCount() - 1) {
					emptyText.setVisibility(View.VISIBLE);
				}
			}
		});

		adapter.setListener(new QMGameCenterListAdapter.OnGameSelectListener() {
			@Override
			public void onGameSelected(final QMGame game) {
				DialogUtil2.showAlertDialog(getContext(), "删除游戏",
					"是否移除\"" + game.getGameName() + "\"?",
					"删除",
					"取消", false, new DialogUtil2.DialogListener() {

						@Override
						public void onPositive() {
							// The game is removed from the cache first. refreshGames then re-reads
							// the cache, so the list reflects the deletion.
							GameCacheManager.getInstance().removeRecentGame(game);
							refreshGames();
						}

						@Override
						public void onNegative() {

						}
					});
			}
		});

		refreshGames();
	}

	public void refreshGames() {
		// The whole cached list is read on each call, and the adapter receives that list rather
		// than the games field.
		RecentGames recentGames = GameCacheManager.getInstance().loadRecentGames();
		adapter.updateGames(recentGames.getQmGameList());
	}
}
