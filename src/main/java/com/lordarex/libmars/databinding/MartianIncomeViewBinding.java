/*
 * Gives typed references to the twelve child views of the martian_income_view layout under its
 * LinearLayout root, including three CountUpTextView fields and several theme-aware views. bind
 * walks a chain of twelve findViewById calls, each nested inside the previous null check, and
 * builds the binding only when every one succeeds. Otherwise it throws a NullPointerException
 * naming the first ID not found. inflate creates the tree using the parent, if any, for layout
 * parameters, adds it to the parent only on request, and then passes the root to bind.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.CountUpTextView;

public final class MartianIncomeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView incomeBg;

  @NonNull
  public final ThemeLinearLayout incomeCoinsMore;

  @NonNull
  public final CountUpTextView incomeCoinsNumber;

  /**
   * This field is declared as CountUpTextView, unlike incomeMoneyTitle, which is a plain TextView.
   * The layout must use that class for income_coins_title, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final CountUpTextView incomeCoinsTitle;

  @NonNull
  public final ThemeTextView incomeExchange;

  @NonNull
  public final TextView incomeHint;

  @NonNull
  public final CountUpTextView incomeMoneyNumber;

  @NonNull
  public final TextView incomeMoneyTitle;

  @NonNull
  public final ThemeTextView incomeMoneyWithdraw;

  @NonNull
  public final ThemeImageView incomeMoreIcon;

  @NonNull
  public final ThemeImageView incomeRateHint;

  @NonNull
  public final RelativeLayout incomeView;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument is
   * non-null; the constructor itself does no checks.
   */
  private MartianIncomeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView incomeBg,
      @NonNull ThemeLinearLayout incomeCoinsMore, @NonNull CountUpTextView incomeCoinsNumber,
      @NonNull CountUpTextView incomeCoinsTitle, @NonNull ThemeTextView incomeExchange,
      @NonNull TextView incomeHint, @NonNull CountUpTextView incomeMoneyNumber,
      @NonNull TextView incomeMoneyTitle, @NonNull ThemeTextView incomeMoneyWithdraw,
      @NonNull ThemeImageView incomeMoreIcon, @NonNull ThemeImageView incomeRateHint,
      @NonNull RelativeLayout incomeView) {
    this.rootView = rootView;
    this.incomeBg = incomeBg;
    this.incomeCoinsMore = incomeCoinsMore;
    this.incomeCoinsNumber = incomeCoinsNumber;
    this.incomeCoinsTitle = incomeCoinsTitle;
    this.incomeExchange = incomeExchange;
    this.incomeHint = incomeHint;
    this.incomeMoneyNumber = incomeMoneyNumber;
    this.incomeMoneyTitle = incomeMoneyTitle;
    this.incomeMoneyWithdraw = incomeMoneyWithdraw;
    this.incomeMoreIcon = incomeMoreIcon;
    this.incomeRateHint = incomeRateHint;
    this.incomeView = incomeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartianIncomeViewBinding bind(@NonNull View rootView) {


    // Worked case: if the first four views are found but income_exchange is missing, control falls
    // out of the fifth if with id equal to R.id.income_exchange, and the exception names that
    // entry. Views later in the chain are never looked up.
    int id = R.id.income_bg;
    ImageView incomeBg = rootView.findViewById(id);
    if (incomeBg != null) {
      id = R.id.income_coins_more;
      ThemeLinearLayout incomeCoinsMore = rootView.findViewById(id);
      if (incomeCoinsMore != null) {
        id = R.id.income_coins_number;
        CountUpTextView incomeCoinsNumber = rootView.findViewById(id);
        if (incomeCoinsNumber != null) {
          id = R.id.income_coins_title;
          CountUpTextView incomeCoinsTitle = rootView.findViewById(id);
          if (incomeCoinsTitle != null) {
            id = R.id.income_exchange;
            ThemeTextView incomeExchange = rootView.findViewById(id);
            if (incomeExchange != null) {
              id = R.id.income_hint;
              TextView incomeHint = rootView.findViewById(id);
              if (incomeHint != null) {
                id = R.id.income_money_number;
                CountUpTextView incomeMoneyNumber = rootView.findViewById(id);
                if (incomeMoneyNumber != null) {
                  id = R.id.income_money_title;
                  TextView incomeMoneyTitle = rootView.findViewById(id);
                  if (incomeMoneyTitle != null) {
                    id = R.id.income_money_withdraw;
                    ThemeTextView incomeMoneyWithdraw = rootView.findViewById(id);
                    if (incomeMoneyWithdraw != null) {
                      id = R.id.income_more_icon;
                      ThemeImageView incomeMoreIcon = rootView.findViewById(id);
                      if (incomeMoreIcon != null) {
                        id = R.id.income_rate_hint;
                        ThemeImageView incomeRateHint = rootView.findViewById(id);
                        if (incomeRateHint != null) {
                          // income_view is a RelativeLayout inside the root and is looked up last,
                          // so a layout missing only this view still runs all eleven earlier
                          // lookups before failing.
                          id = R.id.income_view;
                          RelativeLayout incomeView = rootView.findViewById(id);
                          if (incomeView != null) {

                            // The root is cast to LinearLayout only after every child is found, so
                            // a wrong root type shows up as a ClassCastException here, not as the
                            // missing-view error.
                            return new MartianIncomeViewBinding((LinearLayout) rootView, incomeBg,
                                incomeCoinsMore, incomeCoinsNumber, incomeCoinsTitle, incomeExchange,
                                incomeHint, incomeMoneyNumber, incomeMoneyTitle, incomeMoneyWithdraw,
                                incomeMoreIcon, incomeRateHint, incomeView);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed null check ends here. getResourceName turns the stored ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MartianIncomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartianIncomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.martian_income_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
