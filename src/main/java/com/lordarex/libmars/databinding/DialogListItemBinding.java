/*
 * Gives typed access to the check box and radio button of the dialog_list_item layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order. It then either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogCheck;

  @NonNull
  public final RadioButton dialogItemRadio;

  private DialogListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dialogCheck,
      @NonNull RadioButton dialogItemRadio) {
    this.rootView = rootView;
    this.dialogCheck = dialogCheck;
    this.dialogItemRadio = dialogItemRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for that parent's
    // type; attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_check;
      CheckBox dialogCheck = rootView.findViewById(id);
      if (dialogCheck == null) {
        break missingId;
      }

      id = R.id.dialog_item_radio;
      RadioButton dialogItemRadio = rootView.findViewById(id);
      if (dialogItemRadio == null) {
        break missingId;
      }

      return new DialogListItemBinding((LinearLayout) rootView, dialogCheck, dialogItemRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
