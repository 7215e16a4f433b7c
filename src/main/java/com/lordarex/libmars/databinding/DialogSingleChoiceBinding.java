/*
 * Wraps the dialog_single_choice layout, rooted at a RelativeLayout, in an object exposing six
 * descendant views: a RadioGroup, a ThemeTextView, a ThemeLinearLayout and three plain Views.
 * Their ids are dialog_radio_group, dialog_shade_view, dialog_title, dialog_view,
 * dialog_view_bottom and dialog_view_top. Inflation goes through inflate, which always ends in
 * bind. bind may also be called on a tree inflated elsewhere, as long as all six ids are present
 * under it. Fields are final and set once in the private constructor, so a binding always refers
 * to the same views.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  /**
   * Declared only as View, so callers get no subtype-specific methods without a cast.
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

  private DialogSingleChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup dialogRadioGroup, @NonNull View dialogShadeView,
      @NonNull ThemeTextView dialogTitle, @NonNull ThemeLinearLayout dialogView,
      @NonNull View dialogViewBottom, @NonNull View dialogViewTop) {
    this.rootView = rootView;
    this.dialogRadioGroup = dialogRadioGroup;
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
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added to parent
    // afterwards, and a null parent there raises NullPointerException.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared field order; a missing view at any step jumps past the return to
    // the throw, so later ids are never searched.
    missingId: {
      id = R.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = rootView.findViewById(id);
      if (dialogRadioGroup == null) {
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

      // The root is cast to RelativeLayout here, so a root of another type fails with
      // ClassCastException even when all six ids resolve.
      return new DialogSingleChoiceBinding((RelativeLayout) rootView, dialogRadioGroup,
          dialogShadeView, dialogTitle, dialogView, dialogViewBottom, dialogViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
