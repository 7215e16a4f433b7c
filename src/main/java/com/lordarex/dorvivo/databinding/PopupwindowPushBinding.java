/*
 * Binds a popup with a close image, a background image and a text button on a RelativeLayout root.
 * bind must find all three by ID or it throws, naming the first one not found; inflate just loads
 * the layout and calls bind.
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

import com.lordarex.dorvivo.R;

public final class PopupwindowPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rdClose;

  @NonNull
  public final ImageView rulesBg;

  @NonNull
  public final TextView rulesButton;

  private PopupwindowPushBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rdClose,
      @NonNull ImageView rulesBg, @NonNull TextView rulesButton) {
    this.rootView = rootView;
    this.rdClose = rdClose;
    this.rulesBg = rulesBg;
    this.rulesButton = rulesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and any requested attaching is done by
    // addView with the inflated root.
    View root = inflater.inflate(R.layout.popupwindow_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPushBinding bind(@NonNull View rootView) {
    int id;
    // rd_close is checked first, then rules_bg, then rules_button. If only rules_bg is absent, the
    // message names rules_bg and rules_button is never searched.
    missingId: {
      id = R.id.rd_close;
      ImageView rdClose = rootView.findViewById(id);
      if (rdClose == null) {
        break missingId;
      }

      id = R.id.rules_bg;
      ImageView rulesBg = rootView.findViewById(id);
      if (rulesBg == null) {
        break missingId;
      }

      id = R.id.rules_button;
      TextView rulesButton = rootView.findViewById(id);
      if (rulesButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all three children are
      // present.
      return new PopupwindowPushBinding((RelativeLayout) rootView, rdClose, rulesBg, rulesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
