/*
 * Shows a paged list of games for one channel id, fetched by a remote request and appended to a
 * shared list that the adapter displays. onViewCreated reads the id from saved state or from the
 * host activity's intent, sets up the RecyclerView and requests the first page. Scrolling until
 * the last row is fully visible requests the next page. The page counter advances only on success,
 * and the base class loading flag (set by startLoading, cleared by finishRefresh) keeps one
 * request in flight at a time. Pull-to-refresh calls loadData, which resets the page so the next
 * response replaces the list.
 */
package com.lordarex.qmgame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.result.ErrCodeParser;
import app.net.result.ErrorResult;
import sdk.request.DataRequest;
import sdk.request.model.ChannelGamesRequest;
import app.request.BaseRequest;

import com.lordarex.qmgame.R;
import com.lordarex.qmgame.adapter.QMGameCenterListAdapter;
import com.lordarex.qmgame.model.QMGame;

import java.util.ArrayList;
import java.util.List;

public class QMChannelGameFragment extends QMStrFragment {

	private TextView loadingText;
	private RecyclerView recyclerView;
	/**
	 * Channel id sent with every request. It is -1 when the intent lacks the extra, and 0 when a
	 * saved bundle lacks the key, because that is the default of getInt.
	 */
	private int mcid;
	/**
	 * The same key is used for the intent extra and for the saved-state bundle, so a recreated
	 * fragment reads back the id it saved.
	 */
	public static String MCID_KEY = "QMG_CHANNEL_MCID";
	/**
	 * Accumulates every page received; the adapter is given this same list instance at
	 * construction.
	 */
	private List<QMGame> games = new ArrayList<>();
	private QMGameCenterListAdapter adapter;

	/**
	 * Zero-based index of the page the next request asks for. It is incremented only in the
	 * success callback, so a failed page is retried with the same index.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	public int getLayoutResId() {
		return R.layout.qmg_fragment_channel_game;
	}

	@Override
	public void loadData() {
		// With page back at 0, the next successful response clears games before adding, replacing
		// the list rather than appending to it.
		page = 0;
		loadingText.setText("正在加载");
		loadGames();
	}

	private void loadGames() {
		// startLoading returns false while a request is pending. Both callbacks call
		// finishRefresh, which clears the flag again.
		if (!startLoading()) {
			return;
		}
		BaseRequest<ChannelGamesRequest, QMGame, ErrCodeParser<QMGame>> request = new DataRequest<ChannelGamesRequest, QMGame>(
			ChannelGamesRequest.class, QMGame.class) {
			@Override
			public void onUDDataReceived(List<QMGame> result) {
				hideProgress();
				hideError();
				finishRefresh();
				// page is incremented before the check below, so page - 1 is the index just
				// loaded. For example, the first response moves page from 0 to 1, and 1 - 1 == 0
				// selects the clear branch.
				page++;
				loadingText.setVisibility(View.GONE);
				// An empty page still advances page and releases the loading flag, but it leaves
				// the shown list untouched. A refresh that returns nothing therefore keeps the old
				// rows.
				if (result.isEmpty()) {
					return;
				}
				// the first page replaces the current list
				if (page - 1 == 0) {
					games.clear();
				}
				games.addAll(result);
				adapter.updateGames(games);
			}

			@Override
			public void onResultError(ErrorResult error) {
				finishRefresh();
				hideProgress();
				// The full error view is used only while nothing is listed; once rows exist, only
				// the toast reports the failure.
				if (games.isEmpty()) {
					showError(error.getMessage());
				}
				// Code -1 or the no-data message switches the footer to its end-of-list text. Any
				// other error keeps the loading text, so a later scroll to the bottom retries the
				// same page.
				if (error.getCode() != -1 && !"暂无数据".equalsIgnoreCase(error.getMessage())) {
					loadingText.setText("正在加载");
				} else {
					loadingText.setText("更多游戏敬请期待");
				}
				// getActivity returns null once the fragment is detached, and the toast is skipped
				// in that case.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), error.getMessage() + " ", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void showLoading(boolean show) {

			}
		};
		// The parameters must be set on the request before it is started.
		request.getParams().setMcid(mcid);
		request.getParams().setPage(page);
		request.getParams().setPageSize(pageSize);
		request.executeParallel();
	}


	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(MCID_KEY, mcid);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View contentView = getContentView();
		if (savedInstanceState != null) {
			mcid = savedInstanceState.getInt(MCID_KEY);
		} else {
			Intent intent = getActivity().getIntent();
			if (intent != null) {
				mcid = intent.getIntExtra(MCID_KEY, -1);
			}
		}
		loadingText = (TextView) contentView.findViewById(R.id.loading_text);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.qmg_channel_game_recy);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new QMGameCenterListAdapter(getContext(), games, true);
		recyclerView.setAdapter(adapter);
		showProgress();
		loadGames();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				loadingText.setVisibility(View.GONE);
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();
				if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
					== linearLayoutManager.getItemCount() - 1) {
					loadingText.setVisibility(View.VISIBLE);
					loadGames();
				}
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
	}
}
