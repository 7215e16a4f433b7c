/*
 * Binds the ten views of the withdraw-money layout, whose root is a RelativeLayout. The views
 * include a RecyclerView, theme views from libmars and an IntervalCountdownTextView from this
 * app's ui package. Each inflate overload builds the tree from R.layout.activity_withdraw_money
 * and then calls bind. bind fills final fields in a fixed lookup order and throws on the first
 * missing id, so a returned binding has every field set.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

public final class ActivityWithdrawMoneyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, which is the only view not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * Also found under R.id.withdraw_limitation, like the commission binding's limitationText, but
   * declared here as a plain TextView. R ids are shared across layouts, and each lookup searches
   * only the tree passed to bind.
   */
  @NonNull
  public final TextView limitationText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView arrowsIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemeTextView totalMoneyText;

  @NonNull
  public final TextView videoCountText;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Requires the layout to declare IntervalCountdownTextView or a subclass for
   * R.id.withdraw_video_time. findViewById infers its generic type from the assignment, so a view
   * of another class throws ClassCastException rather than being treated as missing.
   */
  @NonNull
  public final IntervalCountdownTextView videoTimeText;

  @NonNull
  public final ThemeLinearLayout videoView;

  private ActivityWithdrawMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView withdrawHint, @NonNull TextView withdrawLimitation,
      @NonNull LinearLayout withdrawLoading, @NonNull ImageView withdrawMoneyArrowsIcon,
      @NonNull RecyclerView withdrawRecy, @NonNull ThemeTextView withdrawTotalMoney,
      @NonNull TextView withdrawVideoCount, @NonNull ImageView withdrawVideoIcon,
      @NonNull IntervalCountdownTextView withdrawVideoTime,
      @NonNull ThemeLinearLayout withdrawVideoView) {
    this.rootView = rootView;
    this.hintText = withdrawHint;
    this.limitationText = withdrawLimitation;
    this.loadingLayout = withdrawLoading;
    this.arrowsIcon = withdrawMoneyArrowsIcon;
    this.recyclerView = withdrawRecy;
    this.totalMoneyText = withdrawTotalMoney;
    this.videoCountText = withdrawVideoCount;
    this.videoIcon = withdrawVideoIcon;
    this.videoTimeText = withdrawVideoTime;
    this.videoView = withdrawVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false so the call returns the layout root itself
    // and not the parent. When attachToParent is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_withdraw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each check below only tests for null; a view of the wrong type fails at its assignment
      // instead of at the break.
      id = R.id.withdraw_hint;
      TextView withdrawHint = rootView.findViewById(id);
      if (withdrawHint == null) {
        break missingId;
      }

      id = R.id.withdraw_limitation;
      TextView withdrawLimitation = rootView.findViewById(id);
      if (withdrawLimitation == null) {
        break missingId;
      }

      id = R.id.withdraw_loading;
      LinearLayout withdrawLoading = rootView.findViewById(id);
      if (withdrawLoading == null) {
        break missingId;
      }

      id = R.id.withdraw_money_arrows_icon;
      ImageView withdrawMoneyArrowsIcon = rootView.findViewById(id);
      if (withdrawMoneyArrowsIcon == null) {
        break missingId;
      }

      id = R.id.withdraw_recy;
      // RecyclerView comes from androidx, so the layout must use that class for this id for the
      // assignment to succeed.
      RecyclerView withdrawRecy = rootView.findViewById(id);
      if (withdrawRecy == null) {
        break missingId;
      }

      id = R.id.withdraw_total_money;
      ThemeTextView withdrawTotalMoney = rootView.findViewById(id);
      if (withdrawTotalMoney == null) {
        break missingId;
      }

      id = R.id.withdraw_videoCount;
      TextView withdrawVideoCount = rootView.findViewById(id);
      if (withdrawVideoCount == null) {
        break missingId;
      }

      id = R.id.withdraw_video_icon;
      ImageView withdrawVideoIcon = rootView.findViewById(id);
      if (withdrawVideoIcon == null) {
        break missingId;
      }

      id = R.id.withdraw_video_time;
      IntervalCountdownTextView withdrawVideoTime = rootView.findViewById(id);
      if (withdrawVideoTime == null) {
        break missingId;
      }

      id = R.id.withdraw_video_view;
      ThemeLinearLayout withdrawVideoView = rootView.findViewById(id);
      if (withdrawVideoView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast also fails with ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityWithdrawMoneyBinding((RelativeLayout) rootView, withdrawHint,
          withdrawLimitation, withdrawLoading, withdrawMoneyArrowsIcon, withdrawRecy,
          withdrawTotalMoney, withdrawVideoCount, withdrawVideoIcon, withdrawVideoTime,
          withdrawVideoView);
    }
    // id still holds the lookup that failed. For example, a missing withdraw_video_icon stops the
    // search after withdraw_videoCount succeeds, so the message names withdraw_video_icon, and
    // withdraw_video_time and withdraw_video_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
