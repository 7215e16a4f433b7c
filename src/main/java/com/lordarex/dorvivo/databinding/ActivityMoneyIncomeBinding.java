/*
 * Binds the income screen: two included header layouts are each wrapped in their own library
 * binding, and a notice text and a themed wealth text are held as plain views. bind finds the root
 * of each include by id and hands it to MartianMoneyWithdrawViewBinding.bind. As a result the two
 * header fields give access to the children of that included layout, not to a single view. The
 * instance only holds references and does no other work.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.databinding.MartianMoneyWithdrawViewBinding;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityMoneyIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two fields of the same binding type; they differ only in the id each was found under,
   * duration_income_header or money_income_header.
   */
  @NonNull
  public final MartianMoneyWithdrawViewBinding durationIncomeHeader;

  @NonNull
  public final MartianMoneyWithdrawViewBinding moneyIncomeHeader;

  @NonNull
  public final TextView myDurationRateNotice;

  @NonNull
  public final ThemeTextView showWealth;

  private ActivityMoneyIncomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MartianMoneyWithdrawViewBinding durationIncomeHeader,
      @NonNull MartianMoneyWithdrawViewBinding moneyIncomeHeader,
      @NonNull TextView myDurationRateNotice, @NonNull ThemeTextView showWealth) {
    this.rootView = rootView;
    this.durationIncomeHeader = durationIncomeHeader;
    this.moneyIncomeHeader = moneyIncomeHeader;
    this.myDurationRateNotice = myDurationRateNotice;
    this.showWealth = showWealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityMoneyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_money_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.duration_income_header;
      // Looked up as a plain View, because the nested binding handles the included layout's own
      // root type.
      View durationIncomeHeader = rootView.findViewById(id);
      if (durationIncomeHeader == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. Any failure it raises inside the included
      // layout therefore surfaces before the remaining ids of this layout are checked.
      MartianMoneyWithdrawViewBinding binding_durationIncomeHeader = MartianMoneyWithdrawViewBinding.bind(durationIncomeHeader);

      id = R.id.money_income_header;
      View moneyIncomeHeader = rootView.findViewById(id);
      if (moneyIncomeHeader == null) {
        break missingId;
      }
      // Same nesting for the second header; this binding wraps whatever view was found under
      // money_income_header.
      MartianMoneyWithdrawViewBinding binding_moneyIncomeHeader = MartianMoneyWithdrawViewBinding.bind(moneyIncomeHeader);

      id = R.id.my_duration_rate_notice;
      // If this lookup fails, both nested bindings have already been built but are dropped along
      // with the failed bind.
      TextView myDurationRateNotice = rootView.findViewById(id);
      if (myDurationRateNotice == null) {
        break missingId;
      }

      id = R.id.show_wealth;
      ThemeTextView showWealth = rootView.findViewById(id);
      if (showWealth == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityMoneyIncomeBinding((RelativeLayout) rootView, binding_durationIncomeHeader,
          binding_moneyIncomeHeader, myDurationRateNotice, showWealth);
    }
    // id holds the last id tried. Only ids from this layout are reported here; the nested binds
    // look for ids only inside the included header views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
