/*
 * Wraps a layout whose root is a ClassicRefreshHeaderView and that has no child views bound by id,
 * so the binding holds only its root.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.widget.ClassicRefreshHeaderView;

public final class LayoutIrecyclerviewClassicRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final ClassicRefreshHeaderView rootView;

  private LayoutIrecyclerviewClassicRefreshHeaderBinding(
      @NonNull ClassicRefreshHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClassicRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrecyclerviewClassicRefreshHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIrecyclerviewClassicRefreshHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_irecyclerview_classic_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIrecyclerviewClassicRefreshHeaderBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else touches rootView before the cast; without this check a null
    // root would pass the cast, since null casts to any type, and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new LayoutIrecyclerviewClassicRefreshHeaderBinding((ClassicRefreshHeaderView) rootView);
  }
}
