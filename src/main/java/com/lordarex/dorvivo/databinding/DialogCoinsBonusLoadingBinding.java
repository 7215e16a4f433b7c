/*
 * Binds the views of the dialog_coins_bonus_loading layout to typed final fields. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each required child by id. If any child is absent, bind
 * fails at once with that id's resource name; otherwise it builds the instance through the private
 * constructor.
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

public final class DialogCoinsBonusLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final TextView frBonusString;

  @NonNull
  public final ImageView frClose;

  @NonNull
  public final TextView frTitle;

  private DialogCoinsBonusLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogMask, @NonNull TextView frBonusString, @NonNull ImageView frClose,
      @NonNull TextView frTitle) {
    this.rootView = rootView;
    this.dialogMask = dialogMask;
    this.frBonusString = frBonusString;
    this.frClose = frClose;
    this.frTitle = frTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsBonusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsBonusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // parameters without adding it. Adding is done separately below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coins_bonus_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsBonusLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.fr_bonus_string;
      TextView frBonusString = (TextView) rootView.findViewById(id);
      if (frBonusString == null) {
        break missingId;
      }

      id = R.id.fr_close;
      ImageView frClose = (ImageView) rootView.findViewById(id);
      if (frClose == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TextView frTitle = (TextView) rootView.findViewById(id);
      if (frTitle == null) {
        break missingId;
      }

      return new DialogCoinsBonusLoadingBinding((RelativeLayout) rootView, dialogMask,
          frBonusString, frClose, frTitle);
    }
    // Reached only through a break, when id still holds the first id whose lookup returned null.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
