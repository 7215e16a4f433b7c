/*
 * Binds linearlayout_container, whose root LinearLayout is also exposed as linearlayoutContainer,
 * so both fields and getRoot refer to one object. There are no child lookups; bind only rejects
 * null and checks the root's type by casting.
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

public final class LinearlayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout linearlayoutContainer;

  private LinearlayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutContainer) {
    this.root = rootView;
    this.linearlayoutContainer = linearlayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearlayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearlayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.linearlayout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutContainerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, and the cast below would let null through,
    // so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is a LinearLayout.
    LinearLayout linearlayoutContainer = (LinearLayout) rootView;

    return new LinearlayoutContainerBinding((LinearLayout) rootView, linearlayoutContainer);
  }
}
