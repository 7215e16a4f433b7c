/*
 * Binds a bonus popup: a RelativeLayout root with background and close ImageViews, a
 * ThemeTextView, and four TextViews for hint, number, title and unit. inflate builds it from
 * martian_popupwindow_torvilin, and bind looks up seven ids in a fixed order, throwing a
 * NullPointerException that names the first missing view. Callers then use the public fields;
 * getRoot gives the container to show.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class MartianPopupwindowTorvilinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bonusBg;

  @NonNull
  public final ImageView bonusClose;

  /**
   * bonusGrab is a ThemeTextView, so the view at bonus_grab must be that class, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ThemeTextView bonusGrab;

  @NonNull
  public final TextView bonusHint;

  @NonNull
  public final TextView bonusNum;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final TextView bonusUnit;

  private MartianPopupwindowTorvilinBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bonusBg, @NonNull ImageView bonusClose, @NonNull ThemeTextView bonusGrab,
      @NonNull TextView bonusHint, @NonNull TextView bonusNum, @NonNull TextView bonusTitle,
      @NonNull TextView bonusUnit) {
    this.root = rootView;
    this.bonusBg = bonusBg;
    this.bonusClose = bonusClose;
    this.bonusGrab = bonusGrab;
    this.bonusHint = bonusHint;
    this.bonusNum = bonusNum;
    this.bonusTitle = bonusTitle;
    this.bonusUnit = bonusUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MartianPopupwindowTorvilinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartianPopupwindowTorvilinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.martian_popupwindow_torvilin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartianPopupwindowTorvilinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If bonus_num is absent, bonus_bg through bonus_hint succeed, id is left at R.id.bonus_num,
    // and the message names it even if later ids are also missing.
    missingId: {
      id = R.id.bonus_bg;
      ImageView bonusBg = rootView.findViewById(id);
      if (bonusBg == null) {
        break missingId;
      }

      id = R.id.bonus_close;
      ImageView bonusClose = rootView.findViewById(id);
      if (bonusClose == null) {
        break missingId;
      }

      id = R.id.bonus_grab;
      ThemeTextView bonusGrab = rootView.findViewById(id);
      if (bonusGrab == null) {
        break missingId;
      }

      id = R.id.bonus_hint;
      TextView bonusHint = rootView.findViewById(id);
      if (bonusHint == null) {
        break missingId;
      }

      id = R.id.bonus_num;
      TextView bonusNum = rootView.findViewById(id);
      if (bonusNum == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = rootView.findViewById(id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.bonus_unit;
      TextView bonusUnit = rootView.findViewById(id);
      if (bonusUnit == null) {
        break missingId;
      }

      // Arguments must match the constructor order; four adjacent TextView parameters would accept
      // a swap silently.
      return new MartianPopupwindowTorvilinBinding((RelativeLayout) rootView, bonusBg, bonusClose,
          bonusGrab, bonusHint, bonusNum, bonusTitle, bonusUnit);
    }
    // The numeric id is turned into its full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
