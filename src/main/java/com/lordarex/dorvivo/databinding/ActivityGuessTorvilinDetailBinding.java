/*
 * Exposes fourteen views of activity_guess_torvilin_detail, under a RelativeLayout root, as final
 * fields. bind looks up thirteen of them by ID in a fixed order and takes the remaining one
 * straight from the root. It calls the private constructor only once every lookup succeeds.
 * inflate creates the tree and ends in bind, so both routes enforce the same rule: the first
 * absent ID aborts with a NullPointerException naming it.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

/**
 * Holds the views of activity_guess_torvilin_detail; rpBg is the root RelativeLayout itself rather
 * than a child, so it and getRoot() return the same object.
 */
public final class ActivityGuessTorvilinDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeImageView actionbarBack;

  @NonNull
  public final LinearLayout bsLoadingHint;

  @NonNull
  public final ScrollView guessMainView;

  @NonNull
  public final LinearLayout lyGrapInfo;

  @NonNull
  public final ImageView lyGrapOver;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View lyGuessKeyboard;

  @NonNull
  public final LinearLayout lyTorvilinInfo;

  @NonNull
  public final RelativeLayout rpBg;

  @NonNull
  public final TextView rpDescript;

  @NonNull
  public final TextView rpGuestKeyword;

  @NonNull
  public final TextView rpLeftKeyword;

  @NonNull
  public final IntervalCountdownTextView timeCountdown;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvShareTorvilin;

  private ActivityGuessTorvilinDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeImageView actionbarBack, @NonNull LinearLayout bsLoadingHint,
      @NonNull ScrollView guessMainView, @NonNull LinearLayout lyGrapInfo,
      @NonNull ImageView lyGrapOver, @NonNull View lyGuessKeyboard,
      @NonNull LinearLayout lyTorvilinInfo, @NonNull RelativeLayout rpBg,
      @NonNull TextView rpDescript, @NonNull TextView rpGuestKeyword,
      @NonNull TextView rpLeftKeyword, @NonNull IntervalCountdownTextView timeCountdown,
      @NonNull TextView tvOpenVip, @NonNull TextView tvShareTorvilin) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.bsLoadingHint = bsLoadingHint;
    this.guessMainView = guessMainView;
    this.lyGrapInfo = lyGrapInfo;
    this.lyGrapOver = lyGrapOver;
    this.lyGuessKeyboard = lyGuessKeyboard;
    this.lyTorvilinInfo = lyTorvilinInfo;
    this.rpBg = rpBg;
    this.rpDescript = rpDescript;
    this.rpGuestKeyword = rpGuestKeyword;
    this.rpLeftKeyword = rpLeftKeyword;
    this.timeCountdown = timeCountdown;
    this.tvOpenVip = tvOpenVip;
    this.tvShareTorvilin = tvShareTorvilin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessTorvilinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessTorvilinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply. Attaching happens only in
    // the addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guess_torvilin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessTorvilinDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null, so the code after this block reports
    // exactly the first missing view.
    missingId: {
      id = R.id.actionbar_back;
      ThemeImageView actionbarBack = rootView.findViewById(id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.bs_loading_hint;
      LinearLayout bsLoadingHint = rootView.findViewById(id);
      if (bsLoadingHint == null) {
        break missingId;
      }

      id = R.id.guess_mainView;
      ScrollView guessMainView = rootView.findViewById(id);
      if (guessMainView == null) {
        break missingId;
      }

      id = R.id.ly_grap_info;
      LinearLayout lyGrapInfo = rootView.findViewById(id);
      if (lyGrapInfo == null) {
        break missingId;
      }

      id = R.id.ly_grap_over;
      ImageView lyGrapOver = rootView.findViewById(id);
      if (lyGrapOver == null) {
        break missingId;
      }

      id = R.id.ly_guess_keyboard;
      View lyGuessKeyboard = rootView.findViewById(id);
      if (lyGuessKeyboard == null) {
        break missingId;
      }

      id = R.id.ly_torvilin_info;
      LinearLayout lyTorvilinInfo = rootView.findViewById(id);
      if (lyTorvilinInfo == null) {
        break missingId;
      }

      // rpBg is not looked up, so id is left unchanged and no missing-ID branch applies to it. A
      // root of another type throws ClassCastException here, after the seven earlier lookups have
      // already run.
      RelativeLayout rpBg = (RelativeLayout) rootView;

      id = R.id.rp_descript;
      TextView rpDescript = rootView.findViewById(id);
      if (rpDescript == null) {
        break missingId;
      }

      id = R.id.rp_guest_keyword;
      TextView rpGuestKeyword = rootView.findViewById(id);
      if (rpGuestKeyword == null) {
        break missingId;
      }

      id = R.id.rp_left_keyword;
      TextView rpLeftKeyword = rootView.findViewById(id);
      if (rpLeftKeyword == null) {
        break missingId;
      }

      id = R.id.time_countdown;
      // The element with ID time_countdown must be an IntervalCountdownTextView or a subclass. A
      // plain TextView there would throw ClassCastException on this typed assignment.
      IntervalCountdownTextView timeCountdown = rootView.findViewById(id);
      if (timeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_share_torvilin;
      TextView tvShareTorvilin = rootView.findViewById(id);
      if (tvShareTorvilin == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as rpBg. The earlier rpBg cast
      // already proved it is a RelativeLayout, so this cast cannot fail.
      return new ActivityGuessTorvilinDetailBinding((RelativeLayout) rootView, actionbarBack,
          bsLoadingHint, guessMainView, lyGrapInfo, lyGrapOver, lyGuessKeyboard, lyTorvilinInfo,
          rpBg, rpDescript, rpGuestKeyword, rpLeftKeyword, timeCountdown, tvOpenVip,
          tvShareTorvilin);
    }
    // getResourceName maps the failing ID to its resource name. For example, if rp_left_keyword is
    // absent, the nine lookups before it succeed, id equals R.id.rp_left_keyword, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
