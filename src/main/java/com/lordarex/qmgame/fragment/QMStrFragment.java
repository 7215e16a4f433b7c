/*
 * Base fragment that places a subclass's layout inside a shared frame holding a swipe-refresh
 * container, a progress bar and an error text. onCreateView inflates the frame and points a
 * ViewStub at the subclass layout, and getContentView inflates it on first use, so subclasses
 * reach their views through that method. A single loading flag guards requests: startLoading sets
 * it and refuses when it is already set, and finishRefresh clears it and stops any refresh
 * animation. A swipe down calls the subclass's loadData.
 */
package com.lordarex.qmgame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordarex.qmgame.R;

public abstract class QMStrFragment extends Fragment {

	private ViewStub viewStub;
	private View contentView;
	private ProgressBar progressBar;
	private TextView errorView;
	public SwipeRefreshLayout refreshLayout = null;

	public abstract int getLayoutResId();

	public abstract void loadData();

	/**
	 * Set by startLoading and cleared only by finishRefresh. A load path that never calls
	 * finishRefresh blocks every later startLoading.
	 */
	private boolean loading = false;

	public boolean startLoading() {
		if (loading) {
			return false;
		}
		loading = true;
		return true;
	}

	public View getContentView() {
		if (contentView == null) {
			// A ViewStub can inflate only once, so the result is kept and returned on later calls.
			contentView = viewStub.inflate();
		}
		return contentView;
	}

	public void hideError() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	public void showError(String errorMsg) {
		if (errorView == null) {
			return;
		}
		errorView.setVisibility(View.VISIBLE);
		// A null or empty message falls back to the generic unknown-error string.
		if (TextUtils.isEmpty(errorMsg)) {
			errorMsg = getString(R.string.qmg_game_unknown_error);
		}
		errorView.setText(errorMsg);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.qmg_fragment_str, null);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.qmg_base_refresh_layout);
		refreshLayout.setColorSchemeColors(
			ContextCompat.getColor(getContext(), R.color.qmg_yellow));
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
		viewStub = (ViewStub) view.findViewById(R.id.qmg_str_container);
		// Reset so that a recreated view inflates its new stub instead of returning a view from
		// the previous one.
		contentView = null;
		viewStub.setLayoutResource(getLayoutResId());
		progressBar = (ProgressBar) view.findViewById(R.id.qmg_str_progress);
		errorView = (TextView) view.findViewById(R.id.qmg_str_error_hide);
		return view;
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	public void showProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void finishRefresh() {
		// The toast appears only when a swipe refresh was in progress; first loads and later pages
		// finish silently, though the flag is cleared in every case.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
			Toast.makeText(getContext(), "更新完毕", Toast.LENGTH_SHORT).show();
		}
		loading = false;
	}
}
