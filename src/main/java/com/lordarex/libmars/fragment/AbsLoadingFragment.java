package com.lordarex.libmars.fragment;

import android.view.View;

/**
 * setLoading calls nest. The view is shown when the count goes from 0 to 1 and hidden only when it
 * returns to 0, for example true, true, false leaves it visible. Extra false calls clamp at 0.
 */
public abstract class AbsLoadingFragment extends MartianFragment { private int loadingCount = 0; /** * @return true if it is loading. */ public boolean isLoading() { return loadingCount != 0; } /** * @param loading true when it starts to load. false when finishes loading. */ public void setLoading(boolean loading) { View loadingView = getLoadingView(); loadingCount = loading ? loadingCount + 1 : loadingCount - 1; if (loadingCount <= 0) { loadingCount = 0; loadingView.setVisibility(View.GONE); } else if (loadingCount == 1) { loadingView.setVisibility(View.VISIBLE); } } public abstract View getLoadingView(); }
