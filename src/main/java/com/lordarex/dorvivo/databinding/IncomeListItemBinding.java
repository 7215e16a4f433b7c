/*
 * Wraps an inflated income list row, a LinearLayout holding three TextViews for a number, a time
 * and a title, so callers reach them through final fields instead of repeated lookups. Both
 * inflate methods build the view tree from income_list_item and hand it to bind, which finds each
 * child by id and fails on the first one absent.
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

public final class IncomeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView incomeNum;

  @NonNull
  public final TextView incomeTime;

  @NonNull
  public final TextView incomeTitle;

  private IncomeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView martianIncomeNum,
      @NonNull TextView martianIncomeTime, @NonNull TextView martianIncomeTitle) {
    this.root = rootView;
    this.incomeNum = martianIncomeNum;
    this.incomeTime = martianIncomeTime;
    this.incomeTitle = martianIncomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are read against it. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.income_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id keeps the last id tried, so after a break it names the missing view; with
    // martian_income_time absent, the message ends with that id's full resource name.
    missingId: {
      id = R.id.martian_income_num;
      TextView incomeNum = rootView.findViewById(id);
      if (incomeNum == null) {
        break missingId;
      }

      id = R.id.martian_income_time;
      TextView incomeTime = rootView.findViewById(id);
      if (incomeTime == null) {
        break missingId;
      }

      id = R.id.martian_income_title;
      TextView incomeTitle = rootView.findViewById(id);
      if (incomeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new IncomeListItemBinding((LinearLayout) rootView, incomeNum, incomeTime,
          incomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
