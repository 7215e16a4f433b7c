/*
 * Binds the withdraw-order-list layout, whose LinearLayout root holds a single required
 * FrameLayout under R.id.fragmentContainer. inflate builds the tree and delegates to bind, which
 * either returns a binding holding both views or throws naming the missing id.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class ActivityWithdrawOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other bindings, this field keeps the same name as its layout id and constructor
   * parameter.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityWithdrawOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachToParent is set, the root
    // is attached explicitly below, so bind receives the same view in both cases.
    View root = inflater.inflate(R.layout.activity_withdraw_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawOrderListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Requires a LinearLayout as the layout root; any other root type throws ClassCastException
      // here even though the lookup succeeded.
      return new ActivityWithdrawOrderListBinding((LinearLayout) rootView, fragmentContainer);
    }
    // With a single lookup, this path is reached only when R.id.fragmentContainer is absent from
    // the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
