/*
 * Maps the dialog_coins_bonus_ads layout, rooted in a RelativeLayout, onto nine typed fields. They
 * cover an ads container, a loading ProgressBar, a mask view, text views, a themed button and a
 * themed close icon. inflate builds the layout and passes its root to bind. bind finds eight
 * children by id and fills the ninth, bonusDialogView, with the root itself. The binding is
 * created only after every lookup succeeds, so no field is null.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DialogCoinsBonusAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bonusAdsContainer;

  @NonNull
  public final ProgressBar bonusAdsLoading;

  /**
   * Holds the same object as getRoot, since bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout bonusDialogView;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final ThemeTextView frBonusButton;

  @NonNull
  public final TextView frBonusHint;

  @NonNull
  public final TextView frBonusNum;

  @NonNull
  public final ThemeImageView frClose;

  @NonNull
  public final TextView frTitle;

  private DialogCoinsBonusAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bonusAdsContainer, @NonNull ProgressBar bonusAdsLoading,
      @NonNull RelativeLayout bonusDialogView, @NonNull View dialogMask,
      @NonNull ThemeTextView frBonusButton, @NonNull TextView frBonusHint,
      @NonNull TextView frBonusNum, @NonNull ThemeImageView frClose, @NonNull TextView frTitle) {
    this.rootView = rootView;
    this.bonusAdsContainer = bonusAdsContainer;
    this.bonusAdsLoading = bonusAdsLoading;
    this.bonusDialogView = bonusDialogView;
    this.dialogMask = dialogMask;
    this.frBonusButton = frBonusButton;
    this.frBonusHint = frBonusHint;
    this.frBonusNum = frBonusNum;
    this.frClose = frClose;
    this.frTitle = frTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsBonusAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsBonusAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is false, inflate returns the layout root, which bind needs. addView then
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coins_bonus_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsBonusAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bonus_ads_container;
      LinearLayout bonusAdsContainer = rootView.findViewById(id);
      if (bonusAdsContainer == null) {
        break missingId;
      }

      id = R.id.bonus_ads_loading;
      ProgressBar bonusAdsLoading = rootView.findViewById(id);
      if (bonusAdsLoading == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by id, so this field can never cause
      // the missing-view exception. A root that is not a RelativeLayout throws ClassCastException
      // here, before the later lookups run.
      RelativeLayout bonusDialogView = (RelativeLayout) rootView;

      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.fr_bonus_button;
      ThemeTextView frBonusButton = rootView.findViewById(id);
      if (frBonusButton == null) {
        break missingId;
      }

      id = R.id.fr_bonus_hint;
      TextView frBonusHint = rootView.findViewById(id);
      if (frBonusHint == null) {
        break missingId;
      }

      id = R.id.fr_bonus_num;
      TextView frBonusNum = rootView.findViewById(id);
      if (frBonusNum == null) {
        break missingId;
      }

      id = R.id.fr_close;
      ThemeImageView frClose = rootView.findViewById(id);
      if (frClose == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TextView frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts refer to the
      // same object.
      return new DialogCoinsBonusAdsBinding((RelativeLayout) rootView, bonusAdsContainer,
          bonusAdsLoading, bonusDialogView, dialogMask, frBonusButton, frBonusHint, frBonusNum,
          frClose, frTitle);
    }
    // Example: if dialog_mask is missing, the two ads lookups and the root cast have already run,
    // id holds R.id.dialog_mask, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
