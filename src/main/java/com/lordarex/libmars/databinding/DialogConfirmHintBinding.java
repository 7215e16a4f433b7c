/*
 * Binds the dialog_confirm_hint layout: nine views, including a close text, a close image, a
 * description and a title, are found by id under a RelativeLayout root. inflate builds the tree
 * and calls bind, which checks each id in the order of the fields and constructs the holder only
 * once all nine are found. If one is absent, bind throws a NullPointerException with that view's
 * resource name instead of returning a partly filled holder.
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
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogConfirmHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView dialogClose;

  /**
   * Theme image view distinct from the dialogClose text, so the layout offers both a text and an
   * image close control.
   */
  @NonNull
  public final ThemeImageView dialogCloseImage;

  @NonNull
  public final ThemeTextView dialogDesc;

  @NonNull
  public final ThemeTextView dialogNotarize;

  /**
   * Typed as a plain View, like dialogViewTop and dialogViewBottom, so only View methods are
   * reachable without a cast.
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
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogConfirmHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView dialogClose, @NonNull ThemeImageView dialogCloseImage,
      @NonNull ThemeTextView dialogDesc, @NonNull ThemeTextView dialogNotarize,
      @NonNull View dialogShadeView, @NonNull ThemeTextView dialogTitle,
      @NonNull ThemeLinearLayout dialogView, @NonNull View dialogViewBottom,
      @NonNull View dialogViewTop) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogCloseImage = dialogCloseImage;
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
  public static DialogConfirmHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root rather than the parent, which bind
    // needs; attaching, if asked, happens by addView.
    View root = inflater.inflate(R.layout.dialog_confirm_hint, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each lookup sets id before searching; the first null leaves that id set and breaks out, so
    // the message names only the first missing view in field order.
    missingId: {
      id = R.id.dialog_close;
      ThemeTextView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_close_image;
      // Found anywhere in the subtree by findViewById, not only among direct children.
      ThemeImageView dialogCloseImage = rootView.findViewById(id);
      if (dialogCloseImage == null) {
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

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new DialogConfirmHintBinding((RelativeLayout) rootView, dialogClose, dialogCloseImage,
          dialogDesc, dialogNotarize, dialogShadeView, dialogTitle, dialogView, dialogViewBottom,
          dialogViewTop);
    }
    // Reached only through a break; e.g. if dialog_desc is absent, id is R.id.dialog_desc and
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
