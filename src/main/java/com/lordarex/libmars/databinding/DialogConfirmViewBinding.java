/*
 * Binds the dialog_confirm_view layout: nine views under a RelativeLayout root, one of them a
 * CheckBox and the rest plain or theme views, are found by id. inflate creates the tree and calls
 * bind, which checks each id in the order of the fields and builds the holder only when every view
 * exists. A missing view makes bind throw a NullPointerException carrying that id's resource name,
 * so no field of a returned holder is null.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogConfirmViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A platform CheckBox, not a theme widget, so any theme styling applied through the other theme
   * fields does not reach it.
   */
  @NonNull
  public final CheckBox dialogCheck;

  @NonNull
  public final ThemeTextView dialogClose;

  @NonNull
  public final ThemeTextView dialogDesc;

  @NonNull
  public final ThemeTextView dialogNotarize;

  /**
   * Bound as a plain View, like the top and bottom views, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View dialogShadeView;

  @NonNull
  public final ThemeTextView dialogTitle;

  @NonNull
  public final ThemeLinearLayout dialogView;

  @NonNull
  public final View dialogViewBottom;

  @NonNull
  public final View dialogViewTop;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogConfirmViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox dialogCheck, @NonNull ThemeTextView dialogClose,
      @NonNull ThemeTextView dialogDesc, @NonNull ThemeTextView dialogNotarize,
      @NonNull View dialogShadeView, @NonNull ThemeTextView dialogTitle,
      @NonNull ThemeLinearLayout dialogView, @NonNull View dialogViewBottom,
      @NonNull View dialogViewTop) {
    this.rootView = rootView;
    this.dialogCheck = dialogCheck;
    this.dialogClose = dialogClose;
    this.dialogDesc = dialogDesc;
    this.dialogNotarize = dialogNotarize;
    this.dialogShadeView = dialogShadeView;
    this.dialogTitle = dialogTitle;
    this.dialogView = dialogView;
    this.dialogViewBottom = dialogViewBottom;
    this.dialogViewTop = dialogViewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root, not the parent; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // The lookups start at dialog_check and end at dialog_view_top; the first miss breaks out with
    // its id still held, so later views go unchecked and unreported.
    missingId: {
      id = R.id.dialog_check;
      // findViewById searches the whole subtree, so the checkbox may sit at any depth under the
      // root.
      CheckBox dialogCheck = rootView.findViewById(id);
      if (dialogCheck == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ThemeTextView dialogClose = rootView.findViewById(id);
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

      id = R.id.dialog_shade_view;
      View dialogShadeView = rootView.findViewById(id);
      if (dialogShadeView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      ThemeTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      ThemeLinearLayout dialogView = rootView.findViewById(id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.dialog_view_bottom;
      View dialogViewBottom = rootView.findViewById(id);
      if (dialogViewBottom == null) {
        break missingId;
      }

      id = R.id.dialog_view_top;
      View dialogViewTop = rootView.findViewById(id);
      if (dialogViewTop == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new DialogConfirmViewBinding((RelativeLayout) rootView, dialogCheck, dialogClose,
          dialogDesc, dialogNotarize, dialogShadeView, dialogTitle, dialogView, dialogViewBottom,
          dialogViewTop);
    }
    // Only reached after a break; e.g. a missing dialog_check leaves id at R.id.dialog_check, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
