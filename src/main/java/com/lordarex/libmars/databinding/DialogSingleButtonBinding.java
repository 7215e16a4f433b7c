/*
 * Binds the dialog_single_button layout, rooted at a RelativeLayout, to typed fields for the views
 * with ids dialog_close, dialog_desc, dialog_notarize, dialog_title and dialog_view. Both inflate
 * overloads create the view tree and delegate to bind, so bind is the one place where the ids are
 * checked. It looks them up in that order and fails on the first one absent. The resulting binding
 * holds only view references and keeps no other state.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogSingleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeImageView dialogClose;

  @NonNull
  public final ThemeTextView dialogDesc;

  @NonNull
  public final ThemeTextView dialogNotarize;

  @NonNull
  public final ThemeTextView dialogTitle;

  @NonNull
  public final RelativeLayout dialogView;

  private DialogSingleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeImageView dialogClose, @NonNull ThemeTextView dialogDesc,
      @NonNull ThemeTextView dialogNotarize, @NonNull ThemeTextView dialogTitle,
      @NonNull RelativeLayout dialogView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDesc = dialogDesc;
    this.dialogNotarize = dialogNotarize;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out of the block with id naming the missing
    // view, so the following lookups are skipped and only the first absent id is reported.
    missingId: {
      id = R.id.dialog_close;
      ThemeImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      ThemeTextView dialogDesc = rootView.findViewById(id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_notarize;
      ThemeTextView dialogNotarize = rootView.findViewById(id);
      if (dialogNotarize == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      ThemeTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      RelativeLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      return new DialogSingleButtonBinding((RelativeLayout) rootView, dialogClose, dialogDesc,
          dialogNotarize, dialogTitle, dialogView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
