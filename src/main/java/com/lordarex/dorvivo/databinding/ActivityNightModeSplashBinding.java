/*
 * Binds the night-mode splash layout, which has no child lookups: the root LinearLayout serves
 * both as the binding's root and as its lyBackground field.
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

public final class ActivityNightModeSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyBackground;

  private ActivityNightModeSplashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyBackground) {
    this.rootView = rootView;
    this.lyBackground = lyBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityNightModeSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_night_mode_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeSplashBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id search other bindings use; null input gives a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException. No id is checked, so
    // lyBackground and getRoot return the same object.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ActivityNightModeSplashBinding((LinearLayout) rootView, rootLayout);
  }
}
