/*
 * Gives typed access to the withdraw_money_item layout: a LinearLayout root containing a themed
 * LinearLayout plus description and title TextViews. inflate builds the tree and passes it to
 * bind. bind finds the three children by id in order and throws at the first one that is absent.
 * Otherwise it returns an immutable holder tied to that tree.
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

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.dorvivo.R;

public final class WithdrawMoneyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeLinearLayout withdrawMoney;

  @NonNull
  public final TextView withdrawMoneyDesc;

  @NonNull
  public final TextView withdrawMoneyTitle;

  private WithdrawMoneyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeLinearLayout withdrawMoney, @NonNull TextView withdrawMoneyDesc,
      @NonNull TextView withdrawMoneyTitle) {
    this.rootView = rootView;
    this.withdrawMoney = withdrawMoney;
    this.withdrawMoneyDesc = withdrawMoneyDesc;
    this.withdrawMoneyTitle = withdrawMoneyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps the parent's layout params but returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.withdraw_money_item, parent, false);
    if (attachToParent) {
      // addView throws a NullPointerException if the caller asks to attach but passes a null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawMoneyItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Because id is updated before each lookup, a break leaves it set to the first missing view.
    missingId: {
      id = R.id.withdraw_money;
      ThemeLinearLayout withdrawMoney = rootView.findViewById(id);
      if (withdrawMoney == null) {
        break missingId;
      }

      id = R.id.withdraw_money_desc;
      TextView withdrawMoneyDesc = rootView.findViewById(id);
      if (withdrawMoneyDesc == null) {
        break missingId;
      }

      id = R.id.withdraw_money_title;
      TextView withdrawMoneyTitle = rootView.findViewById(id);
      if (withdrawMoneyTitle == null) {
        break missingId;
      }

      // After the three lookups succeed, this cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new WithdrawMoneyItemBinding((LinearLayout) rootView, withdrawMoney, withdrawMoneyDesc,
          withdrawMoneyTitle);
    }
    // The error names the missing view by resource name rather than by number; an id that cannot
    // be resolved makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
