/*
 * Wraps any content layout in a fixed layout that holds a progress bar, and shows that bar while
 * one or more loads are pending. showLoading raises and lowers a counter to track them, and
 * findViewById also searches the wrapped content view.
 */
package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lordarex.libmars.R;

public class LoadingActivity extends MartianActivity {

  private View loadingView = null;
  private int loadingCount = 0;
  private ProgressBar progressBar;
  
  /**
   * Idle only when each showLoading(true) has been matched by a showLoading(false).
   */
  public boolean isIdle() {
    return loadingCount == 0;
  }
  
  public void showLoading(boolean loading) {
    // Looked up lazily through super, so setContentView must already have placed the wrapper
    // layout.
    if (progressBar == null) {
      progressBar = (ProgressBar) super.findViewById(R.id.libmars_pb_loading);
    }
    // Calls of true, true, false leave the count at 1 with the bar visible; one more false gives 0
    // and hides it, and a further false is clamped back to 0.
    loadingCount += loading ? 1 : -1;
    if (loadingCount <= 0) {
      loadingCount = 0;
      progressBar.setVisibility(View.GONE);
      return;
    }
    // Only the step from 0 to 1 shows the bar; higher counts leave it as is.
    if (loadingCount == 1) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public View findViewById(int id) {
    View result = super.findViewById(id);
    if (result == null && loadingView != null) {
      result = loadingView.findViewById(id);
    }
    return result;
  }
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
  public void setContentView(int layoutResID) {
    // Cleared first so the findViewById fallback does not search the old content while the layout
    // is swapped.
    loadingView = null;
    super.setContentView(R.layout.libmars_loading_activity);
    ViewGroup container = (ViewGroup) super.findViewById(R.id.libmars_loading_wrapper);
    loadingView = getLayoutInflater().inflate(layoutResID, null);
    // Index 0 puts the content before the wrapper's existing children, so they draw on top of it.
    container.addView(loadingView, 0);
  }

  @Override
  public void setContentView(View view) {
    loadingView = null;
    super.setContentView(R.layout.libmars_loading_activity);
    ViewGroup container = (ViewGroup) super.findViewById(R.id.libmars_loading_wrapper);
    loadingView = view;
    container.addView(loadingView, 0);
  }
}
