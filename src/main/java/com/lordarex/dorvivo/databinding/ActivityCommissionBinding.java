/*
 * Exposes activity_commission's views: bind looks up seven child views by ID, plus one included
 * layout that it wraps in its own MartianMoneyWithdrawViewBinding, and passes them all to the
 * private constructor. inflate builds the tree and then calls bind, so both routes run the same
 * checks. Any missing ID aborts with a NullPointerException before an object exists. The root is
 * cast to LinearLayout, so the layout's top element must be one.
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

import com.lordarex.libmars.databinding.MartianMoneyWithdrawViewBinding;
import com.lordarex.dorvivo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutQqConnection;

  /**
   * Holds a nested binding rather than the raw view, so callers reach the included layout's
   * children through that binding's fields.
   */
  @NonNull
  public final MartianMoneyWithdrawViewBinding commissionHeader;

  @NonNull
  public final LinearLayout commissionMissions;

  @NonNull
  public final LinearLayout martianTipsView;

  @NonNull
  public final TextView qqGroup;

  @NonNull
  public final CircleImageView rcHeaderOne;

  @NonNull
  public final CircleImageView rcHeaderThree;

  @NonNull
  public final CircleImageView rcHeaderTwo;

  private ActivityCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutQqConnection,
      @NonNull MartianMoneyWithdrawViewBinding commissionHeader,
      @NonNull LinearLayout commissionMissions, @NonNull LinearLayout martianTipsView,
      @NonNull TextView qqGroup, @NonNull CircleImageView rcHeaderOne,
      @NonNull CircleImageView rcHeaderThree, @NonNull CircleImageView rcHeaderTwo) {
    this.rootView = rootView;
    this.aboutQqConnection = aboutQqConnection;
    this.commissionHeader = commissionHeader;
    this.commissionMissions = commissionMissions;
    this.martianTipsView = martianTipsView;
    this.qqGroup = qqGroup;
    this.rcHeaderOne = rcHeaderOne;
    this.rcHeaderThree = rcHeaderThree;
    this.rcHeaderTwo = rcHeaderTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply, while the addView below
    // stays the only place the tree joins the parent. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // ID that failed. For example, if qq_group is absent, the four earlier lookups succeed, id
    // equals R.id.qq_group, and the message names that resource.
    missingId: {
      id = R.id.about_qq_connection;
      LinearLayout aboutQqConnection = rootView.findViewById(id);
      if (aboutQqConnection == null) {
        break missingId;
      }

      id = R.id.commission_header;
      View commissionHeader = rootView.findViewById(id);
      if (commissionHeader == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. A
      // later missing view still aborts the whole bind after this call has already run.
      MartianMoneyWithdrawViewBinding binding_commissionHeader = MartianMoneyWithdrawViewBinding.bind(commissionHeader);

      id = R.id.commission_missions;
      LinearLayout commissionMissions = rootView.findViewById(id);
      if (commissionMissions == null) {
        break missingId;
      }

      id = R.id.martian_tips_view;
      LinearLayout martianTipsView = rootView.findViewById(id);
      if (martianTipsView == null) {
        break missingId;
      }

      id = R.id.qq_group;
      TextView qqGroup = rootView.findViewById(id);
      if (qqGroup == null) {
        break missingId;
      }

      id = R.id.rc_header_one;
      CircleImageView rcHeaderOne = rootView.findViewById(id);
      if (rcHeaderOne == null) {
        break missingId;
      }

      id = R.id.rc_header_three;
      CircleImageView rcHeaderThree = rootView.findViewById(id);
      if (rcHeaderThree == null) {
        break missingId;
      }

      id = R.id.rc_header_two;
      CircleImageView rcHeaderTwo = rootView.findViewById(id);
      if (rcHeaderTwo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new ActivityCommissionBinding((LinearLayout) rootView, aboutQqConnection,
          binding_commissionHeader, commissionMissions, martianTipsView, qqGroup, rcHeaderOne,
          rcHeaderThree, rcHeaderTwo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
