/*
 * Exposes the nine child views of the dialog_bonus_detail layout as typed final fields on a
 * RelativeLayout root; several are custom classes from the libmars library. Callers get an
 * instance from inflate, which builds the layout and passes the root to bind, or from bind
 * directly with an existing root. bind resolves the ids one after another in a fixed order. It
 * constructs the binding only after all nine are found, so every field stays non-null for the life
 * of the instance.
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

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.dorvivo.R;

public final class DialogBonusDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogAdsContainers;

  @NonNull
  public final ThemeLinearLayout dialogAdsParentView;

  @NonNull
  public final View dialogAdsPlaceholder;

  @NonNull
  public final ThemeTextView dialogBonusAward;

  @NonNull
  public final ThemeTextView dialogBonusContinue;

  /**
   * Declared as CountUpTextView, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final CountUpTextView dialogBonusMoney;

  @NonNull
  public final TextView dialogBonusMoneyUnit;

  @NonNull
  public final ImageView dialogIconBox;

  @NonNull
  public final ThemeImageView dialogIconClose;

  /**
   * Argument order must match the order in which bind passes the views. Two parameters share the
   * ThemeTextView type, so swapping them would still compile but bind each field to the other
   * view.
   */
  private DialogBonusDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogAdsContainers, @NonNull ThemeLinearLayout dialogAdsParentView,
      @NonNull View dialogAdsPlaceholder, @NonNull ThemeTextView dialogBonusAward,
      @NonNull ThemeTextView dialogBonusContinue, @NonNull CountUpTextView dialogBonusMoney,
      @NonNull TextView dialogBonusMoneyUnit, @NonNull ImageView dialogIconBox,
      @NonNull ThemeImageView dialogIconClose) {
    this.rootView = rootView;
    this.dialogAdsContainers = dialogAdsContainers;
    this.dialogAdsParentView = dialogAdsParentView;
    this.dialogAdsPlaceholder = dialogAdsPlaceholder;
    this.dialogBonusAward = dialogBonusAward;
    this.dialogBonusContinue = dialogBonusContinue;
    this.dialogBonusMoney = dialogBonusMoney;
    this.dialogBonusMoneyUnit = dialogBonusMoneyUnit;
    this.dialogIconBox = dialogIconBox;
    this.dialogIconClose = dialogIconClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's own layout parameters from the layout file
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching false gives the root layout parameters of parent's type while
    // still returning the root itself; attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_bonus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById is generic, so each typed assignment below casts the found view. A wrong type
      // surfaces as ClassCastException, and a missing view as the labeled break.
      id = R.id.dialog_ads_containers;
      LinearLayout dialogAdsContainers = rootView.findViewById(id);
      if (dialogAdsContainers == null) {
        break missingId;
      }

      id = R.id.dialog_ads_parent_view;
      ThemeLinearLayout dialogAdsParentView = rootView.findViewById(id);
      if (dialogAdsParentView == null) {
        break missingId;
      }

      id = R.id.dialog_ads_placeholder;
      View dialogAdsPlaceholder = rootView.findViewById(id);
      if (dialogAdsPlaceholder == null) {
        break missingId;
      }

      id = R.id.dialog_bonus_award;
      ThemeTextView dialogBonusAward = rootView.findViewById(id);
      if (dialogBonusAward == null) {
        break missingId;
      }

      id = R.id.dialog_bonus_continue;
      ThemeTextView dialogBonusContinue = rootView.findViewById(id);
      if (dialogBonusContinue == null) {
        break missingId;
      }

      id = R.id.dialog_bonus_money;
      CountUpTextView dialogBonusMoney = rootView.findViewById(id);
      if (dialogBonusMoney == null) {
        break missingId;
      }

      id = R.id.dialog_bonus_money_unit;
      TextView dialogBonusMoneyUnit = rootView.findViewById(id);
      if (dialogBonusMoneyUnit == null) {
        break missingId;
      }

      id = R.id.dialog_icon_box;
      ImageView dialogIconBox = rootView.findViewById(id);
      if (dialogIconBox == null) {
        break missingId;
      }

      id = R.id.dialog_icon_close;
      ThemeImageView dialogIconClose = rootView.findViewById(id);
      if (dialogIconClose == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the nine children were already found, so a wrong
      // root type is the only failure left at this point.
      return new DialogBonusDetailBinding((RelativeLayout) rootView, dialogAdsContainers,
          dialogAdsParentView, dialogAdsPlaceholder, dialogBonusAward, dialogBonusContinue,
          dialogBonusMoney, dialogBonusMoneyUnit, dialogIconBox, dialogIconClose);
    }
    // Example: if only dialog_icon_close is absent, eight lookups succeed and id ends as
    // R.id.dialog_icon_close. getResourceName then gives its package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
