/*
 * Wraps an inflated rank-row layout in an object whose final fields hold its seven child views, so
 * callers reach them without repeated lookups. Either inflate overload loads the layout and hands
 * the resulting tree to bind, which finds each child by ID and passes them to the private
 * constructor. bind can also be called directly on a view inflated elsewhere. The fields are set
 * once in the constructor and never change, so one instance stays tied to one view tree.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one row of dorvivo_all_withdraw_rank_item with a LinearLayout root; all seven child views
 * are required.
 */
public final class DorvivoAllWithdrawRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rdWithdrawMoney;

  @NonNull
  public final TextView rdWithdrawMsg;

  @NonNull
  public final TextView rdWithdrawName;

  @NonNull
  public final TextView rdWithdrawStatus;

  @NonNull
  public final CircleImageView rdWithdrawType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView tvNumberIcon;

  private DorvivoAllWithdrawRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rdWithdrawMoney, @NonNull TextView rdWithdrawMsg,
      @NonNull TextView rdWithdrawName, @NonNull TextView rdWithdrawStatus,
      @NonNull CircleImageView rdWithdrawType, @NonNull TextView tvNumber,
      @NonNull ImageView tvNumberIcon) {
    this.rootView = rootView;
    this.rdWithdrawMoney = rdWithdrawMoney;
    this.rdWithdrawMsg = rdWithdrawMsg;
    this.rdWithdrawName = rdWithdrawName;
    this.rdWithdrawStatus = rdWithdrawStatus;
    this.rdWithdrawType = rdWithdrawType;
    this.tvNumber = tvNumber;
    this.tvNumberIcon = tvNumberIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, which is the outermost view of
    // the row and the one to add to a list or parent.
    return rootView;
  }

  @NonNull
  public static DorvivoAllWithdrawRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the row no parent-derived layout params; use the three-argument form
    // when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoAllWithdrawRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // attributes resolve against it, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.dorvivo_all_withdraw_rank_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoAllWithdrawRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first child
    // not found. For example, if rd_withdraw_money is present but rd_withdraw_msg is not, the
    // exception reports rd_withdraw_msg and the later lookups never run.
    missingId: {
      id = R.id.rd_withdraw_money;
      TextView rdWithdrawMoney = rootView.findViewById(id);
      if (rdWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.rd_withdraw_msg;
      TextView rdWithdrawMsg = rootView.findViewById(id);
      if (rdWithdrawMsg == null) {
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

      id = R.id.rd_withdraw_type;
      CircleImageView rdWithdrawType = rootView.findViewById(id);
      if (rdWithdrawType == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number_icon;
      ImageView tvNumberIcon = rootView.findViewById(id);
      if (tvNumberIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type raises ClassCastException
      // here rather than a missing-view error.
      return new DorvivoAllWithdrawRankItemBinding((LinearLayout) rootView, rdWithdrawMoney,
          rdWithdrawMsg, rdWithdrawName, rdWithdrawStatus, rdWithdrawType, tvNumber, tvNumberIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
