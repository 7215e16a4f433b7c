/*
 * Binds a title row layout that holds a divider-like view and a text view, so callers get typed
 * references instead of repeated lookups. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind, which finds each child by ID and throws if any is
 * missing. Callers then read the public fields, or use getRoot to place the row.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class WithdrawTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View withdrawLine;

  @NonNull
  public final TextView withdrawTitle;

  private WithdrawTitleItemBinding(@NonNull LinearLayout rootView, @NonNull View withdrawLine,
      @NonNull TextView withdrawTitle) {
    this.rootView = rootView;
    this.withdrawLine = withdrawLine;
    this.withdrawTitle = withdrawTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added separately below. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.withdraw_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, so the single throw at the end can name it.
    missingId: {
      id = R.id.withdraw_line;
      View withdrawLine = rootView.findViewById(id);
      if (withdrawLine == null) {
        break missingId;
      }

      id = R.id.withdraw_title;
      TextView withdrawTitle = (TextView) rootView.findViewById(id);
      if (withdrawTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a view of another type
      // throws a ClassCastException.
      return new WithdrawTitleItemBinding((LinearLayout) rootView, withdrawLine, withdrawTitle);
    }
    // For example, if withdraw_line is absent, the message names that resource, because id was
    // last set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
