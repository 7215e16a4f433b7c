/*
 * Exposes nine views of the dialog_verification_code layout, rooted at a RelativeLayout, as public
 * final fields: an ImageView, a LinearLayout, an EditText, two ThemeTextViews, a ThemeLinearLayout
 * and three plain Views. The static inflate methods build the tree from the layout resource and
 * pass its root to bind. bind finds each view by id under that root and constructs the binding
 * only when all nine are present. Any absent id ends bind with a NullPointerException naming it. A
 * layout edit that removes or renames one of these ids therefore fails at bind time rather than
 * when the field is later used.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView codeBg;

  @NonNull
  public final LinearLayout codeEditView;

  @NonNull
  public final View codeView;

  @NonNull
  public final ThemeTextView dialogCodeTitle;

  @NonNull
  public final EditText dialogEdit;

  @NonNull
  public final ThemeLinearLayout dialogView;

  @NonNull
  public final View dialogViewBottom;

  @NonNull
  public final View dialogViewTop;

  /**
   * A field, not a method; it holds the ThemeTextView found under id get_captcha.
   */
  @NonNull
  public final ThemeTextView getCaptcha;

  private DialogVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView codeBg, @NonNull LinearLayout codeEditView, @NonNull View codeView,
      @NonNull ThemeTextView dialogCodeTitle, @NonNull EditText dialogEdit,
      @NonNull ThemeLinearLayout dialogView, @NonNull View dialogViewBottom,
      @NonNull View dialogViewTop, @NonNull ThemeTextView getCaptcha) {
    this.rootView = rootView;
    this.codeBg = codeBg;
    this.codeEditView = codeEditView;
    this.codeView = codeView;
    this.dialogCodeTitle = dialogCodeTitle;
    this.dialogEdit = dialogEdit;
    this.dialogView = dialogView;
    this.dialogViewBottom = dialogViewBottom;
    this.dialogViewTop = dialogViewTop;
    this.getCaptcha = getCaptcha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups follow the same pattern: id is assigned before each search so that, after a
    // break, the code below knows which view was missing. For example, if dialog_edit is absent,
    // the first four views were found, id equals R.id.dialog_edit, and the later four are not
    // searched.
    missingId: {
      id = R.id.code_bg;
      ImageView codeBg = rootView.findViewById(id);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.code_edit_view;
      LinearLayout codeEditView = rootView.findViewById(id);
      if (codeEditView == null) {
        break missingId;
      }

      id = R.id.code_view;
      View codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.dialog_code_title;
      ThemeTextView dialogCodeTitle = rootView.findViewById(id);
      if (dialogCodeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      EditText dialogEdit = rootView.findViewById(id);
      if (dialogEdit == null) {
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

      id = R.id.get_captcha;
      ThemeTextView getCaptcha = rootView.findViewById(id);
      if (getCaptcha == null) {
        break missingId;
      }

      // Constructor arguments follow field declaration order, which matches the lookup order
      // above.
      return new DialogVerificationCodeBinding((RelativeLayout) rootView, codeBg, codeEditView,
          codeView, dialogCodeTitle, dialogEdit, dialogView, dialogViewBottom, dialogViewTop,
          getCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
