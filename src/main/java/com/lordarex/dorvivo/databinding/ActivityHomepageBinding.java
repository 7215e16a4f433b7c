/*
 * Binds the home screen layout, whose root is a themed linear layout, to thirteen typed child
 * references, among them the bottom navigation bar, the pager, the account header, the coin
 * counter and the interval countdown. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and creates the instance only when all thirteen are found.
 * Because the fields are public and final, screens read their views straight from the binding
 * instead of calling findViewById themselves.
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
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeBottomNavigationBar;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libmars.widget.MartianNonSwipeableViewPager;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomepageBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ThemeBottomNavigationBar bottomNavigationBar;

  @NonNull
  public final LinearLayout homeBottomWithdraw;

  @NonNull
  public final MartianNonSwipeableViewPager mainPager;

  @NonNull
  public final LinearLayout mcAccountInfo;

  @NonNull
  public final ImageView newsFreshRc;

  @NonNull
  public final CircleImageView qpAccountHeader;

  @NonNull
  public final TextView qpAccountWithdraw;

  @NonNull
  public final CountUpTextView qpCoins;

  @NonNull
  public final IntervalCountdownTextView qpIntervalCountdown;

  @NonNull
  public final TextView qpIntervalGrab;

  @NonNull
  public final RelativeLayout qpIntervalView;

  @NonNull
  public final ThemeTextView qpInviteCode;

  @NonNull
  public final ThemeTextView qpNickname;

  private ActivityHomepageBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ThemeBottomNavigationBar bottomNavigationBar,
      @NonNull LinearLayout homeBottomWithdraw, @NonNull MartianNonSwipeableViewPager mainPager,
      @NonNull LinearLayout mcAccountInfo, @NonNull ImageView newsFreshRc,
      @NonNull CircleImageView qpAccountHeader, @NonNull TextView qpAccountWithdraw,
      @NonNull CountUpTextView qpCoins, @NonNull IntervalCountdownTextView qpIntervalCountdown,
      @NonNull TextView qpIntervalGrab, @NonNull RelativeLayout qpIntervalView,
      @NonNull ThemeTextView qpInviteCode, @NonNull ThemeTextView qpNickname) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.homeBottomWithdraw = homeBottomWithdraw;
    this.mainPager = mainPager;
    this.mcAccountInfo = mcAccountInfo;
    this.newsFreshRc = newsFreshRc;
    this.qpAccountHeader = qpAccountHeader;
    this.qpAccountWithdraw = qpAccountWithdraw;
    this.qpCoins = qpCoins;
    this.qpIntervalCountdown = qpIntervalCountdown;
    this.qpIntervalGrab = qpIntervalGrab;
    this.qpIntervalView = qpIntervalView;
    this.qpInviteCode = qpInviteCode;
    this.qpNickname = qpNickname;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params
    // suited to that parent; attaching happens only in the explicit step below.
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; the root is added as its last
      // child, using the layout params built above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and each one sets id before it searches. So when several
    // views are missing, the exception names the first one in this order: with both main_pager and
    // qp_coins absent, the message names main_pager.
    missingId: {
      id = R.id.bottom_navigation_bar;
      // findViewById returns a generic View type, which is cast to the declared widget class on
      // assignment. A view of another class under this id would fail with ClassCastException
      // rather than be skipped.
      ThemeBottomNavigationBar bottomNavigationBar = rootView.findViewById(id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.home_bottom_withdraw;
      LinearLayout homeBottomWithdraw = rootView.findViewById(id);
      if (homeBottomWithdraw == null) {
        break missingId;
      }

      id = R.id.main_pager;
      MartianNonSwipeableViewPager mainPager = rootView.findViewById(id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.mc_account_info;
      LinearLayout mcAccountInfo = rootView.findViewById(id);
      if (mcAccountInfo == null) {
        break missingId;
      }

      id = R.id.news_fresh_rc;
      ImageView newsFreshRc = rootView.findViewById(id);
      if (newsFreshRc == null) {
        break missingId;
      }

      id = R.id.qp_account_header;
      CircleImageView qpAccountHeader = rootView.findViewById(id);
      if (qpAccountHeader == null) {
        break missingId;
      }

      id = R.id.qp_account_withdraw;
      TextView qpAccountWithdraw = rootView.findViewById(id);
      if (qpAccountWithdraw == null) {
        break missingId;
      }

      id = R.id.qp_coins;
      // The declared type is the library CountUpTextView, so the layout must use that exact widget
      // (or a subclass) under qp_coins.
      CountUpTextView qpCoins = rootView.findViewById(id);
      if (qpCoins == null) {
        break missingId;
      }

      id = R.id.qp_interval_countdown;
      IntervalCountdownTextView qpIntervalCountdown = rootView.findViewById(id);
      if (qpIntervalCountdown == null) {
        break missingId;
      }

      id = R.id.qp_interval_grab;
      TextView qpIntervalGrab = rootView.findViewById(id);
      if (qpIntervalGrab == null) {
        break missingId;
      }

      id = R.id.qp_interval_view;
      RelativeLayout qpIntervalView = rootView.findViewById(id);
      if (qpIntervalView == null) {
        break missingId;
      }

      id = R.id.qp_invite_code;
      ThemeTextView qpInviteCode = rootView.findViewById(id);
      if (qpInviteCode == null) {
        break missingId;
      }

      id = R.id.qp_nickname;
      ThemeTextView qpNickname = rootView.findViewById(id);
      if (qpNickname == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point, and rootView itself must be a
      // ThemeLinearLayout or the cast throws.
      return new ActivityHomepageBinding((ThemeLinearLayout) rootView, bottomNavigationBar,
          homeBottomWithdraw, mainPager, mcAccountInfo, newsFreshRc, qpAccountHeader,
          qpAccountWithdraw, qpCoins, qpIntervalCountdown, qpIntervalGrab, qpIntervalView,
          qpInviteCode, qpNickname);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any of these ids fails at bind time, before any field
    // could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
