/*
 * Wraps the libmars_smooth_loading_activity layout, a FrameLayout root that also acts as the
 * loading wrapper around a SmoothProgressBar from the smoothprogressbar library. inflate builds
 * and optionally attaches the tree, and bind casts the root and finds the bar under pb_loading,
 * throwing a NullPointerException naming that id if it is absent.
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class LibmarsSmoothLoadingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout libmarsLoadingWrapper;

  @NonNull
  public final SmoothProgressBar pbLoading;

  private LibmarsSmoothLoadingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout libmarsLoadingWrapper, @NonNull SmoothProgressBar pbLoading) {
    this.rootView = rootView;
    this.libmarsLoadingWrapper = libmarsLoadingWrapper;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsSmoothLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsSmoothLoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.libmars_smooth_loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsSmoothLoadingActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    missingId: {
      // The wrapper is the root itself, so rootView and libmarsLoadingWrapper are one object; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout libmarsLoadingWrapper = (FrameLayout) rootView;

      id = R.id.pb_loading;
      // A view under pb_loading that is not a SmoothProgressBar fails the assignment cast with
      // ClassCastException.
      SmoothProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      return new LibmarsSmoothLoadingActivityBinding((FrameLayout) rootView, libmarsLoadingWrapper,
          pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
