/*
 * Exposes activity_game_loading's TextView and ProgressBar under a LinearLayout root. Callers
 * either inflate a fresh tree or bind an existing one. Both paths find the two children by ID and
 * fail with a NullPointerException naming the first one absent.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class ActivityGameLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progress;

  private ActivityGameLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView percent,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.percent = percent;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent provide layout params without attaching the tree.
    // Attaching happens only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run percent first, then progress, so if both are absent only percent is named in the
    // message.
    missingId: {
      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; both children have already
      // been found by this point.
      return new ActivityGameLoadingBinding((LinearLayout) rootView, percent, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
