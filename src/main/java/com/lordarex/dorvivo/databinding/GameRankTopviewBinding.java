/*
 * Binds game_rank_topview: three numbered sets of image, money and nickname views, each with a
 * LinearLayout container, plus lvGrabRankView, which is the root itself. bind checks the ids by
 * kind rather than set by set: all three images first, then the money views, the nicknames and
 * finally the containers. The first absent id ends the lookup with a NullPointerException naming
 * it, so a returned binding has all thirteen view fields set. Callers reach it through either
 * inflate overload or by calling bind on a tree they already hold.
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

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.roundImageView.RoundedImageView;
import com.lordarex.dorvivo.R;

public final class GameRankTopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The class keeps no link between fields that share a number; they are separate views found
   * through separate ids.
   */
  @NonNull
  public final RoundedImageView lvAccountImage1;

  @NonNull
  public final RoundedImageView lvAccountImage2;

  @NonNull
  public final RoundedImageView lvAccountImage3;

  @NonNull
  public final ThemeTextView lvAccountMoney1;

  @NonNull
  public final ThemeTextView lvAccountMoney2;

  @NonNull
  public final ThemeTextView lvAccountMoney3;

  @NonNull
  public final TextView lvAccountNickname1;

  @NonNull
  public final TextView lvAccountNickname2;

  @NonNull
  public final TextView lvAccountNickname3;

  @NonNull
  public final LinearLayout lvAccountView1;

  @NonNull
  public final LinearLayout lvAccountView2;

  @NonNull
  public final LinearLayout lvAccountView3;

  /**
   * Refers to the root LinearLayout itself, not to a child; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout lvGrabRankView;

  /**
   * Fourteen parameters are matched by position; swapping two of the same type, such as
   * lvAccountMoney1 and lvAccountMoney2, still compiles but binds the wrong views.
   */
  private GameRankTopviewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView lvAccountImage1, @NonNull RoundedImageView lvAccountImage2,
      @NonNull RoundedImageView lvAccountImage3, @NonNull ThemeTextView lvAccountMoney1,
      @NonNull ThemeTextView lvAccountMoney2, @NonNull ThemeTextView lvAccountMoney3,
      @NonNull TextView lvAccountNickname1, @NonNull TextView lvAccountNickname2,
      @NonNull TextView lvAccountNickname3, @NonNull LinearLayout lvAccountView1,
      @NonNull LinearLayout lvAccountView2, @NonNull LinearLayout lvAccountView3,
      @NonNull LinearLayout lvGrabRankView) {
    this.rootView = rootView;
    this.lvAccountImage1 = lvAccountImage1;
    this.lvAccountImage2 = lvAccountImage2;
    this.lvAccountImage3 = lvAccountImage3;
    this.lvAccountMoney1 = lvAccountMoney1;
    this.lvAccountMoney2 = lvAccountMoney2;
    this.lvAccountMoney3 = lvAccountMoney3;
    this.lvAccountNickname1 = lvAccountNickname1;
    this.lvAccountNickname2 = lvAccountNickname2;
    this.lvAccountNickname3 = lvAccountNickname3;
    this.lvAccountView1 = lvAccountView1;
    this.lvAccountView2 = lvAccountView2;
    this.lvAccountView3 = lvAccountView3;
    this.lvGrabRankView = lvGrabRankView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching, so the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_rank_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankTopviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // With lv_account_image_3 and lv_account_money_1 both missing, image_3 is reached first, so
      // the message names it.
      id = R.id.lv_account_image_1;
      RoundedImageView lvAccountImage1 = (RoundedImageView) rootView.findViewById(id);
      if (lvAccountImage1 == null) {
        break missingId;
      }

      id = R.id.lv_account_image_2;
      RoundedImageView lvAccountImage2 = (RoundedImageView) rootView.findViewById(id);
      if (lvAccountImage2 == null) {
        break missingId;
      }

      id = R.id.lv_account_image_3;
      RoundedImageView lvAccountImage3 = (RoundedImageView) rootView.findViewById(id);
      if (lvAccountImage3 == null) {
        break missingId;
      }

      id = R.id.lv_account_money_1;
      ThemeTextView lvAccountMoney1 = (ThemeTextView) rootView.findViewById(id);
      if (lvAccountMoney1 == null) {
        break missingId;
      }

      id = R.id.lv_account_money_2;
      ThemeTextView lvAccountMoney2 = (ThemeTextView) rootView.findViewById(id);
      if (lvAccountMoney2 == null) {
        break missingId;
      }

      id = R.id.lv_account_money_3;
      ThemeTextView lvAccountMoney3 = (ThemeTextView) rootView.findViewById(id);
      if (lvAccountMoney3 == null) {
        break missingId;
      }

      id = R.id.lv_account_nickname_1;
      TextView lvAccountNickname1 = (TextView) rootView.findViewById(id);
      if (lvAccountNickname1 == null) {
        break missingId;
      }

      id = R.id.lv_account_nickname_2;
      TextView lvAccountNickname2 = (TextView) rootView.findViewById(id);
      if (lvAccountNickname2 == null) {
        break missingId;
      }

      id = R.id.lv_account_nickname_3;
      TextView lvAccountNickname3 = (TextView) rootView.findViewById(id);
      if (lvAccountNickname3 == null) {
        break missingId;
      }

      // Containers are checked after all of their contents, so a missing lv_account_view1 is
      // reported only once all nine image, money and nickname ids have been found.
      id = R.id.lv_account_view1;
      LinearLayout lvAccountView1 = (LinearLayout) rootView.findViewById(id);
      if (lvAccountView1 == null) {
        break missingId;
      }

      id = R.id.lv_account_view2;
      LinearLayout lvAccountView2 = (LinearLayout) rootView.findViewById(id);
      if (lvAccountView2 == null) {
        break missingId;
      }

      id = R.id.lv_account_view3;
      LinearLayout lvAccountView3 = (LinearLayout) rootView.findViewById(id);
      if (lvAccountView3 == null) {
        break missingId;
      }

      // Reused from the root with no lookup, so it adds no failure case.
      LinearLayout lvGrabRankView = (LinearLayout) rootView;

      // Reached only after all twelve lookups succeed.
      return new GameRankTopviewBinding((LinearLayout) rootView, lvAccountImage1, lvAccountImage2,
          lvAccountImage3, lvAccountMoney1, lvAccountMoney2, lvAccountMoney3, lvAccountNickname1,
          lvAccountNickname2, lvAccountNickname3, lvAccountView1, lvAccountView2, lvAccountView3,
          lvGrabRankView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
