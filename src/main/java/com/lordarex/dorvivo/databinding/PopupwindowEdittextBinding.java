/*
 * Holds typed references to the parts of an input popup on a RelativeLayout root: two title-like
 * text views, an editable text field and two text buttons. inflate loads the popup layout and
 * delegates to bind, which resolves every child by ID and throws if one is absent. A caller that
 * gets an instance can therefore use any field without null checks.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class PopupwindowEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView frOptionButtonClose;

  @NonNull
  public final TextView frOptionButtonOk;

  @NonNull
  public final TextView frTitle;

  @NonNull
  public final TextView inputTitle;

  /**
   * Declared as EditText, so the view with ID realname must be an EditText or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText realname;

  private PopupwindowEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView frOptionButtonClose, @NonNull TextView frOptionButtonOk,
      @NonNull TextView frTitle, @NonNull TextView inputTitle, @NonNull EditText realname) {
    this.rootView = rootView;
    this.frOptionButtonClose = frOptionButtonClose;
    this.frOptionButtonOk = frOptionButtonOk;
    this.frTitle = frTitle;
    this.inputTitle = inputTitle;
    this.realname = realname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.popupwindow_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowEdittextBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and the first that returns null leaves its ID in id and
    // jumps past the return to the error path.
    missingId: {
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

      id = R.id.input_title;
      TextView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.realname;
      EditText realname = rootView.findViewById(id);
      if (realname == null) {
        break missingId;
      }

      return new PopupwindowEdittextBinding((RelativeLayout) rootView, frOptionButtonClose,
          frOptionButtonOk, frTitle, inputTitle, realname);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
