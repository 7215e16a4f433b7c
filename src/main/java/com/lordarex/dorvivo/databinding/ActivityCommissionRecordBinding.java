/*
 * Exposes only the root LinearLayout of activity_commission_record. bind does no child lookups, so
 * its only checks are a null root and the cast.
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

public final class ActivityCommissionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCommissionRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the addView below is the single attach point. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_commission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionRecordBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass through the cast unchanged and be stored as the root,
    // breaking the @NonNull contract of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCommissionRecordBinding((LinearLayout) rootView);
  }
}
