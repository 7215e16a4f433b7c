/*
 * Wraps the libmars_loading_activity layout, whose FrameLayout root also serves as the loading
 * wrapper around one ProgressBar. inflate builds and optionally attaches the tree, then bind casts
 * the root and finds the bar by id; rootView and libmarsLoadingWrapper end up as the same object.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LibmarsLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout libmarsLoadingWrapper;

  @NonNull
  public final ProgressBar libmarsPbLoading;

  private LibmarsLoadingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout libmarsLoadingWrapper, @NonNull ProgressBar libmarsPbLoading) {
    this.rootView = rootView;
    this.libmarsLoadingWrapper = libmarsLoadingWrapper;
    this.libmarsPbLoading = libmarsPbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.libmars_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsLoadingActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    missingId: {
      // The wrapper needs no lookup since it is the root; this cast runs before id is set, which
      // is allowed because a failed cast throws ClassCastException and never reaches the code that
      // reads id.
      FrameLayout libmarsLoadingWrapper = (FrameLayout) rootView;

      id = R.id.libmars_pb_loading;
      ProgressBar libmarsPbLoading = rootView.findViewById(id);
      if (libmarsPbLoading == null) {
        break missingId;
      }

      return new LibmarsLoadingActivityBinding((FrameLayout) rootView, libmarsLoadingWrapper,
          libmarsPbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
