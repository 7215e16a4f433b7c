/*
 * Exposes activity_game_rank_list, whose LinearLayout root holds one ViewPager as lbContent. bind
 * fails with a NullPointerException naming lb_content when the tree lacks it, so a built instance
 * always has a non-null pager.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lordarex.dorvivo.R;

public final class ActivityGameRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager lbContent;

  private ActivityGameRankListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager lbContent) {
    this.rootView = rootView;
    this.lbContent = lbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The explicit addView attaches the
    // tree and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lb_content;
      ViewPager lbContent = rootView.findViewById(id);
      if (lbContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the pager
      // lookup has succeeded.
      return new ActivityGameRankListBinding((LinearLayout) rootView, lbContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
