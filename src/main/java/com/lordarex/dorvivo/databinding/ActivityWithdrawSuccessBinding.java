/*
 * Binds the three views of the withdraw-success layout under its RelativeLayout root: a
 * LinearLayout container and two libmars ThemeTextViews. Both inflate overloads build the tree
 * from R.layout.activity_withdraw_success and then call bind. bind looks the views up in a fixed
 * order and builds the binding only when all three are found.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityWithdrawSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.wd_ads_container and held here under a shorter name; each field below
   * likewise drops the wd prefix of its id.
   */
  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final ThemeTextView detailButton;

  @NonNull
  public final ThemeTextView moneyText;

  private ActivityWithdrawSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wdAdsContainer, @NonNull ThemeTextView wdDetailButton,
      @NonNull ThemeTextView wdMoney) {
    this.rootView = rootView;
    this.adsContainer = wdAdsContainer;
    this.detailButton = wdDetailButton;
    this.moneyText = wdMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent;
    // attachment, when asked for, is done with addView below.
    View root = inflater.inflate(R.layout.activity_withdraw_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.wd_ads_container;
      LinearLayout wdAdsContainer = rootView.findViewById(id);
      if (wdAdsContainer == null) {
        break missingId;
      }

      id = R.id.wd_detail_button;
      ThemeTextView wdDetailButton = rootView.findViewById(id);
      if (wdDetailButton == null) {
        break missingId;
      }

      id = R.id.wd_money;
      ThemeTextView wdMoney = rootView.findViewById(id);
      if (wdMoney == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ActivityWithdrawSuccessBinding((RelativeLayout) rootView, wdAdsContainer,
          wdDetailButton, wdMoney);
    }
    // id still holds the lookup that failed. For example, if wd_detail_button is missing, wd_money
    // is never searched and the message names wd_detail_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
