/*
 * Binds four views that the layout_irecyclerview_classic_refresh_header_view layout adds into a
 * caller-supplied parent: two ImageViews with ids ivArrow and ivSuccess, a ProgressBar and a
 * TextView. inflate puts those children directly into parent and then binds parent, so getRoot()
 * returns that parent rather than a view created from the layout. bind can also be called on any
 * view that already contains the four ids.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LayoutIrecyclerviewClassicRefreshHeaderViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, not a
   * layout-defined type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvRefresh;

  private LayoutIrecyclerviewClassicRefreshHeaderViewBinding(@NonNull View rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSuccess, @NonNull ProgressBar progressbar,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSuccess = ivSuccess;
    this.progressbar = progressbar;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is a merge layout, so it is always inflated into the given parent.
  @NonNull
  public static LayoutIrecyclerviewClassicRefreshHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required: without it the layout has no root of its own to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_irecyclerview_classic_refresh_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIrecyclerviewClassicRefreshHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as long as the four ids resolve
      // under it.
      return new LayoutIrecyclerviewClassicRefreshHeaderViewBinding(rootView, ivArrow, ivSuccess,
          progressbar, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
