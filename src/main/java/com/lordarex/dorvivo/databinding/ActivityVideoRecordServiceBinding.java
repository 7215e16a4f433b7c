/*
 * Binds the activity_video_record_service layout and exposes only its LinearLayout root. There are
 * no child lookups, so bind can never fail because an ID is missing.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

import java.util.Objects;

public final class ActivityVideoRecordServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityVideoRecordServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned rather than parent; addView then attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_record_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordServiceBinding bind(@NonNull View rootView) {
    // The only guard in bind: a null root fails here with the message "rootView" instead of ending
    // up stored in the binding.
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityVideoRecordServiceBinding((LinearLayout) rootView);
  }
}
