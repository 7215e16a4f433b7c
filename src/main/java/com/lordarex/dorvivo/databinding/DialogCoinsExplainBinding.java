/*
 * Binds the seven child views of the dialog_coins_explain layout, several of them themed library
 * views, to public final fields, with the RelativeLayout root kept private behind getRoot. Both
 * inflate overloads lead into bind, so every construction path checks that all seven ids resolve
 * before any field is set. Lookups run in a fixed order and stop at the first miss, so the
 * exception names only that one id even when several are absent.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DialogCoinsExplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView dialogDesc;

  @NonNull
  public final ThemeTextView dialogNotarize;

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

  private DialogCoinsExplainBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView dialogDesc, @NonNull ThemeTextView dialogNotarize,
      @NonNull View dialogShadeView, @NonNull ThemeTextView dialogTitle,
      @NonNull ThemeLinearLayout dialogView, @NonNull View dialogViewBottom,
      @NonNull View dialogViewTop) {
    this.rootView = rootView;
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
  public static DialogCoinsExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // parameters and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coins_explain, parent, false);
    if (attachToParent) {
      // addView runs only after inflation with attach set to false, so the inflater never attaches
      // the root itself. A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_desc;
      // The cast checks the class of the found view. If the layout declares an incompatible view
      // type under this id, bind throws ClassCastException rather than the missing-view exception.
      ThemeTextView dialogDesc = (ThemeTextView) rootView.findViewById(id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_notarize;
      ThemeTextView dialogNotarize = (ThemeTextView) rootView.findViewById(id);
      if (dialogNotarize == null) {
        break missingId;
      }

      id = R.id.dialog_shade_view;
      View dialogShadeView = rootView.findViewById(id);
      if (dialogShadeView == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      ThemeTextView dialogTitle = (ThemeTextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      ThemeLinearLayout dialogView = (ThemeLinearLayout) rootView.findViewById(id);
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

      // Reached only when every lookup succeeded. The root cast assumes the layout's top element
      // is a RelativeLayout.
      return new DialogCoinsExplainBinding((RelativeLayout) rootView, dialogDesc, dialogNotarize,
          dialogShadeView, dialogTitle, dialogView, dialogViewBottom, dialogViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if dialog_shade_view is absent but the two ids before it resolve, id equals
    // R.id.dialog_shade_view here and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
