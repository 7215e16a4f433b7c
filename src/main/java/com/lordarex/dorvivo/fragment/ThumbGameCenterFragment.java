/*
 * Game center home screen that opens its single-game lists in ThumbSingleGameListActivity and
 * tints its pull-to-refresh indicator.
 */
package com.lordarex.dorvivo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.fragment.GameCenterHomeFragment;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.ThumbSingleGameListActivity;

public class ThumbGameCenterFragment extends GameCenterHomeFragment {

  @Override
  public void onStartSingleGameListActivity(Context context,
                                            GameCenterData model,
                                            int listId, int listType,
                                            String title,
                                            String orientation, String srcAppId, String srcAppPath) {

    // Every argument is passed through unchanged.
    ThumbSingleGameListActivity.start(context, model, listId, listType, title, orientation, srcAppId, srcAppPath);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The tint is applied after the base view setup has run, and only when swipeRefreshLayout is
    // set.
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.qmg_yellow));
    }
  }

}
