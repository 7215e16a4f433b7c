/*
 * Binds a message popup on a RelativeLayout root with four text views, including a title and two
 * option buttons. inflate loads the popup layout and hands it to bind, which looks up each view in
 * order and throws NullPointerException naming the first absent ID.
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

import com.lordarex.dorvivo.R;

public final class PopupwindowMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is first in lookup order, so a layout missing both it and a later view reports
   * fr_bonus_num.
   */
  @NonNull
  public final TextView frBonusNum;

  @NonNull
  public final TextView frOptionButtonClose;

  @NonNull
  public final TextView frOptionButtonOk;

  @NonNull
  public final TextView frTitle;

  private PopupwindowMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frBonusNum, @NonNull TextView frOptionButtonClose,
      @NonNull TextView frOptionButtonOk, @NonNull TextView frTitle) {
    this.rootView = rootView;
    this.frBonusNum = frBonusNum;
    this.frOptionButtonClose = frOptionButtonClose;
    this.frOptionButtonOk = frOptionButtonOk;
    this.frTitle = frTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the popup is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every check follows the same pattern: set id, look up, break on null. Adding a view to this
    // binding means adding a field, a constructor parameter and one more such step before the
    // return.
    missingId: {
      id = R.id.fr_bonus_num;
      TextView frBonusNum = rootView.findViewById(id);
      if (frBonusNum == null) {
        break missingId;
      }

      id = R.id.fr_option_button_close;
      TextView frOptionButtonClose = rootView.findViewById(id);
      if (frOptionButtonClose == null) {
        break missingId;
      }

      id = R.id.fr_option_button_ok;
      TextView frOptionButtonOk = rootView.findViewById(id);
      if (frOptionButtonOk == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TextView frTitle = rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      return new PopupwindowMessageBinding((RelativeLayout) rootView, frBonusNum,
          frOptionButtonClose, frOptionButtonOk, frTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
