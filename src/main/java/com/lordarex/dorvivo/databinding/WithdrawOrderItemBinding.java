/*
 * Gives typed access to the withdraw_order_item layout: a LinearLayout root with five TextViews
 * for id, money, name, status and time. Each inflate overload builds the tree and hands its root
 * to bind. bind finds each TextView by id in that order and throws a NullPointerException naming
 * the first one it cannot find. If all are found, it returns an immutable holder.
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

public final class WithdrawOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rdWithdrawId;

  @NonNull
  public final TextView rdWithdrawMoney;

  @NonNull
  public final TextView rdWithdrawName;

  @NonNull
  public final TextView rdWithdrawStatus;

  @NonNull
  public final TextView rdWithdrawTime;

  /**
   * All five children are plain TextViews, so any reordering of these parameters or of the call in
   * bind compiles but shows values in the wrong views.
   */
  private WithdrawOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rdWithdrawId, @NonNull TextView rdWithdrawMoney,
      @NonNull TextView rdWithdrawName, @NonNull TextView rdWithdrawStatus,
      @NonNull TextView rdWithdrawTime) {
    this.rootView = rootView;
    this.rdWithdrawId = rdWithdrawId;
    this.rdWithdrawMoney = rdWithdrawMoney;
    this.rdWithdrawName = rdWithdrawName;
    this.rdWithdrawStatus = rdWithdrawStatus;
    this.rdWithdrawTime = rdWithdrawTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attachToRoot stays false.
    View root = inflater.inflate(R.layout.withdraw_order_item, parent, false);
    if (attachToParent) {
      // addView throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawOrderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups go id, money, name, status, time; if money and time were both missing, only
    // money would be reported because the block exits at the first null.
    missingId: {
      id = R.id.rd_withdraw_id;
      TextView rdWithdrawId = rootView.findViewById(id);
      if (rdWithdrawId == null) {
        break missingId;
      }

      id = R.id.rd_withdraw_money;
      TextView rdWithdrawMoney = rootView.findViewById(id);
      if (rdWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.rd_withdraw_name;
      TextView rdWithdrawName = rootView.findViewById(id);
      if (rdWithdrawName == null) {
        break missingId;
      }

      id = R.id.rd_withdraw_status;
      TextView rdWithdrawStatus = rootView.findViewById(id);
      if (rdWithdrawStatus == null) {
        break missingId;
      }

      id = R.id.rd_withdraw_time;
      TextView rdWithdrawTime = rootView.findViewById(id);
      if (rdWithdrawTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new WithdrawOrderItemBinding((LinearLayout) rootView, rdWithdrawId, rdWithdrawMoney,
          rdWithdrawName, rdWithdrawStatus, rdWithdrawTime);
    }
    // The id left over from the failed lookup is turned into its resource name for the message; an
    // unresolvable id makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
