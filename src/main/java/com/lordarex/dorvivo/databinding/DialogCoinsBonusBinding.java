/*
 * Wraps the dialog_coins_bonus layout in typed final fields: a RelativeLayout root with three
 * TextViews, a ThemeTextView and a ThemeImageView. inflate builds the layout and passes the root
 * to bind. bind checks the five ids in order and either returns a binding whose every field is
 * non-null or throws naming the first missing id.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DialogCoinsBonusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView frBonusNum;

  @NonNull
  public final TextView frBonusString;

  @NonNull
  public final ThemeImageView frClose;

  /**
   * Typed ThemeTextView rather than TextView, so bind fails with ClassCastException if the layout
   * holds a view of another class under this id.
   */
  @NonNull
  public final ThemeTextView frOptionButton;

  @NonNull
  public final TextView frTitle;

  /**
   * Private, so bind is the only way to construct a binding, which keeps the guarantee that all
   * views are present.
   */
  private DialogCoinsBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frBonusNum, @NonNull TextView frBonusString,
      @NonNull ThemeImageView frClose, @NonNull ThemeTextView frOptionButton,
      @NonNull TextView frTitle) {
    this.rootView = rootView;
    this.frBonusNum = frBonusNum;
    this.frBonusString = frBonusString;
    this.frClose = frClose;
    this.frOptionButton = frOptionButton;
    this.frTitle = frTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching false returns the layout's own root, the view bind must receive;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_coins_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsBonusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, so adding a view means adding a step here
      // and a parameter there in the same position.
      id = R.id.fr_bonus_num;
      TextView frBonusNum = rootView.findViewById(id);
      if (frBonusNum == null) {
        break missingId;
      }

      id = R.id.fr_bonus_string;
      TextView frBonusString = rootView.findViewById(id);
      if (frBonusString == null) {
        break missingId;
      }

      id = R.id.fr_close;
      ThemeImageView frClose = rootView.findViewById(id);
      if (frClose == null) {
        break missingId;
      }

      id = R.id.fr_option_button;
      ThemeTextView frOptionButton = rootView.findViewById(id);
      if (frOptionButton == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TextView frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      return new DialogCoinsBonusBinding((RelativeLayout) rootView, frBonusNum, frBonusString,
          frClose, frOptionButton, frTitle);
    }
    // Example: if fr_bonus_num and fr_bonus_string exist but fr_close does not, id is
    // R.id.fr_close when the block exits, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
