/*
 * Gives typed access to the touch_view layout, whose root RelativeLayout is also exposed as
 * gameTouchView. bind does no lookups, so getRoot() and gameTouchView always return the same view.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class TouchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gameTouchView;

  private TouchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameTouchView) {
    this.rootView = rootView;
    this.gameTouchView = gameTouchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.touch_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchViewBinding bind(@NonNull View rootView) {
    // A null root is reported by parameter name here because the annotation alone does not stop a
    // Java caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a RelativeLayout makes this cast throw ClassCastException.
    RelativeLayout gameTouchView = (RelativeLayout) rootView;

    return new TouchViewBinding((RelativeLayout) rootView, gameTouchView);
  }
}
