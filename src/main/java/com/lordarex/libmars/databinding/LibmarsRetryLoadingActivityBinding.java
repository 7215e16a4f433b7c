/*
 * Wraps the libmars_retry_loading_activity layout, whose VerticalSwipeRefreshLayout root holds an
 * included action bar, a ViewStub for content, a LinearLayout and a LoadingTip. inflate builds and
 * optionally attaches the tree, then bind finds each child by id in order; the action bar view is
 * handed to LibmarsActionBarBinding.bind so callers reach its children through a nested binding.
 * The root serves as both rootView and libmarsStrRefreshLayout.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.VerticalSwipeRefreshLayout;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;

public final class LibmarsRetryLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final LibmarsActionBarBinding libmarsActionBar;

  /**
   * Held as the ViewStub itself; this binding does not inflate it, so its content exists only
   * after a caller inflates the stub.
   */
  @NonNull
  public final ViewStub libmarsContainerView;

  @NonNull
  public final LinearLayout libmarsContainerViewLayout;

  @NonNull
  public final VerticalSwipeRefreshLayout libmarsStrRefreshLayout;

  @NonNull
  public final LoadingTip loadedTip;

  private LibmarsRetryLoadingActivityBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull LibmarsActionBarBinding libmarsActionBar,
      @NonNull ViewStub libmarsContainerView, @NonNull LinearLayout libmarsContainerViewLayout,
      @NonNull VerticalSwipeRefreshLayout libmarsStrRefreshLayout, @NonNull LoadingTip loadedTip) {
    this.rootView = rootView;
    this.libmarsActionBar = libmarsActionBar;
    this.libmarsContainerView = libmarsContainerView;
    this.libmarsContainerViewLayout = libmarsContainerViewLayout;
    this.libmarsStrRefreshLayout = libmarsStrRefreshLayout;
    this.loadedTip = loadedTip;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsRetryLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsRetryLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.libmars_retry_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsRetryLoadingActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    missingId: {
      // The action bar is checked first, so if it and later views are all missing the exception
      // names libmars_action_bar.
      id = R.id.libmars_action_bar;
      View libmarsActionBar = rootView.findViewById(id);
      if (libmarsActionBar == null) {
        break missingId;
      }
      // The included root is bound by its own class; an exception thrown there propagates out of
      // this method instead of going through the missing-id report below.
      LibmarsActionBarBinding binding_libmarsActionBar = LibmarsActionBarBinding.bind(libmarsActionBar);

      id = R.id.libmars_container_view;
      ViewStub libmarsContainerView = rootView.findViewById(id);
      if (libmarsContainerView == null) {
        break missingId;
      }

      id = R.id.libmars_container_view_layout;
      LinearLayout libmarsContainerViewLayout = rootView.findViewById(id);
      if (libmarsContainerViewLayout == null) {
        break missingId;
      }

      // No lookup for the refresh layout: it is the root, cast directly, and a root of another
      // type throws ClassCastException.
      VerticalSwipeRefreshLayout libmarsStrRefreshLayout = (VerticalSwipeRefreshLayout) rootView;

      // Last check; reaching the constructor means all four looked-up views were found.
      id = R.id.loadedTip;
      LoadingTip loadedTip = rootView.findViewById(id);
      if (loadedTip == null) {
        break missingId;
      }

      return new LibmarsRetryLoadingActivityBinding((VerticalSwipeRefreshLayout) rootView,
          binding_libmarsActionBar, libmarsContainerView, libmarsContainerViewLayout,
          libmarsStrRefreshLayout, loadedTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
