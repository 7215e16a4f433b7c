/*
 * Binds the fragment_str layout, whose root is a FrameLayout, to a ThemeIRecyclerView found by id
 * str_irc. It also exposes that root under a second field name, so svContainer and getRoot()
 * return the same object.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeIRecyclerView;

public final class FragmentStrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThemeIRecyclerView strIrc;

  @NonNull
  public final FrameLayout svContainer;

  private FragmentStrBinding(@NonNull FrameLayout rootView, @NonNull ThemeIRecyclerView strIrc,
      @NonNull FrameLayout svContainer) {
    this.rootView = rootView;
    this.strIrc = strIrc;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_str, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // str_irc is the only id checked, so it is the only name the exception at the end can
      // report.
      id = R.id.str_irc;
      ThemeIRecyclerView strIrc = rootView.findViewById(id);
      if (strIrc == null) {
        break missingId;
      }

      // The root layout itself is the container view.
      FrameLayout svContainer = (FrameLayout) rootView;

      // Both casts need the root to be a FrameLayout, otherwise ClassCastException is thrown.
      return new FragmentStrBinding((FrameLayout) rootView, strIrc, svContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
