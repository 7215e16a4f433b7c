/*
 * Binds the dialog_checkbox layout to typed fields: eight views found by id under a RelativeLayout
 * root, most of them theme widgets. inflate creates the tree from the layout and passes it to
 * bind, which checks each id in turn and builds the holder only when all eight are found. Any
 * absent view makes bind throw a NullPointerException carrying that view's resource name, so a
 * holder never contains a null field.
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
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeLinearLayout dialogCheckView;

  @NonNull
  public final ThemeTextView dialogClose;

  @NonNull
  public final ThemeTextView dialogNotarize;

  /**
   * Bound as a plain View, as are the top and bottom views, so only View methods are available on
   * them without a cast.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeLinearLayout dialogCheckView, @NonNull ThemeTextView dialogClose,
      @NonNull ThemeTextView dialogNotarize, @NonNull View dialogShadeView,
      @NonNull ThemeTextView dialogTitle, @NonNull ThemeLinearLayout dialogView,
      @NonNull View dialogViewBottom, @NonNull View dialogViewTop) {
    this.rootView = rootView;
    this.dialogCheckView = dialogCheckView;
    this.dialogClose = dialogClose;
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
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root rather than the parent; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups follow field order from dialog_check_view to dialog_view_top; the first miss leaves
    // its id in id and breaks past the return, so only that view is named even if later ones are
    // missing too.
    missingId: {
      id = R.id.dialog_check_view;
      // findViewById searches the whole subtree, so these views need not be direct children of the
      // root.
      ThemeLinearLayout dialogCheckView = rootView.findViewById(id);
      if (dialogCheckView == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ThemeTextView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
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

      // The cast needs the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new DialogCheckboxBinding((RelativeLayout) rootView, dialogCheckView, dialogClose,
          dialogNotarize, dialogShadeView, dialogTitle, dialogView, dialogViewBottom,
          dialogViewTop);
    }
    // Runs only after a break; e.g. a missing dialog_title leaves id at R.id.dialog_title, and
    // getResourceName yields its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
