/*
 * Shows a PageListFragment list with a progress bar and a clickable empty-state text, inflating
 * them from libmars_list_with_empty_view. showLoading and hideLoading feed a counter, so
 * overlapping loads show the progress bar once and hide it only when all have finished. When
 * loading ends with no adapter or an empty one, the empty text appears, and tapping it calls
 * refresh.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarex.libmars.R;

/**
 * {@link PageListFragment} with a progress view and empty text view.
 */
public class EmptyViewPageListFragment extends PageListFragment {

  private ProgressBar progressBar;
  private TextView emptyText;

  private int loadingCount = 0;

  private ListView listView;

  private void updateLoadingState(boolean loading) {
    // Calls below zero are clamped, so an extra hideLoading cannot leave the count negative.
    // Example: show, show, hide leaves 1 and the bar visible; one more hide reaches 0 and hides
    // it.
    loadingCount = loading ? loadingCount + 1 : loadingCount - 1;
    if (loadingCount <= 0) {
      loadingCount = 0;
      progressBar.setVisibility(View.GONE);
      if (listView != null && (listView.getAdapter() == null || listView.getAdapter().isEmpty())) {
          emptyText.setVisibility(View.VISIBLE);
      }

    }else if (loadingCount == 1) {
      progressBar.setVisibility(View.VISIBLE);
      emptyText.setVisibility(View.GONE);
    }
  }

  @Override
  public ListView getListView() {
    return listView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.libmars_list_with_empty_view,
        container, false);
    progressBar = (ProgressBar)view.findViewById(R.id.pb_loading);;
    emptyText = (TextView)view.findViewById(R.id.libmars_empty_text);
    emptyText.setText(getEmptyText());
    emptyText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onEmptyClick();
      }
    });
    listView = (ListView) view.findViewById(android.R.id.list);
    return view;
  }

  public void onEmptyClick() {
    refresh();
  }

  public void hideLoading() {
    updateLoadingState(false);
  }

  public void showLoading() {
    updateLoadingState(true);
  }

  /** Starts the list's loading; the list's finishLoading hides the progress bar again. */
  public void refresh() {
    startLoading();
  }

  public String getEmptyText() {
    return "列表为空，点击刷新";
  }
}
