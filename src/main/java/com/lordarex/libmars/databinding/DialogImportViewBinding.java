/*
 * Binds the dialog_import_view layout: ten views, among them an EditText, a search container with
 * its own close image, and the dialog's close and confirm texts, are found by id under a
 * RelativeLayout root. inflate builds the tree and calls bind, which checks each id in the order
 * of the fields and constructs the holder only when all ten are found. An absent view makes bind
 * throw a NullPointerException naming that resource, so a holder never has a null field.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogImportViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView dialogClose;

  @NonNull
  public final ThemeTextView dialogCreateTitle;

  /**
   * A platform EditText rather than a theme widget.
   */
  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final ThemeTextView dialogNotarize;

  /**
   * Theme image view separate from dialogClose, which is a text view.
   */
  @NonNull
  public final ThemeImageView dialogSearchClose;

  /**
   * Typed as a plain View, as are the top and bottom views, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View dialogShadeView;

  @NonNull
  public final ThemeLinearLayout dialogView;

  @NonNull
  public final View dialogViewBottom;

  @NonNull
  public final View dialogViewTop;

  @NonNull
  public final ThemeLinearLayout searchView;

  /**
   * Private; bind is its only caller and passes ten checked, non-null views.
   */
  private DialogImportViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView dialogClose, @NonNull ThemeTextView dialogCreateTitle,
      @NonNull EditText dialogEdit, @NonNull ThemeTextView dialogNotarize,
      @NonNull ThemeImageView dialogSearchClose, @NonNull View dialogShadeView,
      @NonNull ThemeLinearLayout dialogView, @NonNull View dialogViewBottom,
      @NonNull View dialogViewTop, @NonNull ThemeLinearLayout searchView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogCreateTitle = dialogCreateTitle;
    this.dialogEdit = dialogEdit;
    this.dialogNotarize = dialogNotarize;
    this.dialogSearchClose = dialogSearchClose;
    this.dialogShadeView = dialogShadeView;
    this.dialogView = dialogView;
    this.dialogViewBottom = dialogViewBottom;
    this.dialogViewTop = dialogViewTop;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the inflated root rather than the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_import_view, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Ten lookups run from dialog_close to search_view; the first miss leaves its id in id and
    // breaks past the return, so only that view is named in the error.
    missingId: {
      id = R.id.dialog_close;
      ThemeTextView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_create_title;
      ThemeTextView dialogCreateTitle = rootView.findViewById(id);
      if (dialogCreateTitle == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      // findViewById searches the whole subtree, so the edit field may be nested inside another
      // container.
      EditText dialogEdit = rootView.findViewById(id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_notarize;
      ThemeTextView dialogNotarize = rootView.findViewById(id);
      if (dialogNotarize == null) {
        break missingId;
      }

      id = R.id.dialog_search_close;
      ThemeImageView dialogSearchClose = rootView.findViewById(id);
      if (dialogSearchClose == null) {
        break missingId;
      }

      id = R.id.dialog_shade_view;
      View dialogShadeView = rootView.findViewById(id);
      if (dialogShadeView == null) {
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

      id = R.id.search_view;
      // Checked last, so a layout missing both this and an earlier view reports only the earlier
      // one.
      ThemeLinearLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogImportViewBinding((RelativeLayout) rootView, dialogClose, dialogCreateTitle,
          dialogEdit, dialogNotarize, dialogSearchClose, dialogShadeView, dialogView,
          dialogViewBottom, dialogViewTop, searchView);
    }
    // Reached only through a break; e.g. a missing search_view leaves id at R.id.search_view, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
