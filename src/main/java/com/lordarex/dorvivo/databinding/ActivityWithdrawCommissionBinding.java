/*
 * Gives typed, named access to the views of the withdraw-commission layout, so callers read fields
 * instead of calling findViewById again. Both inflate overloads first build the view tree from
 * R.layout.activity_withdraw_commission and then pass its root to bind. bind looks up six views by
 * id and hands them with the root to the private constructor, which stores each in a final field.
 * If any id is absent, bind throws and no binding is returned.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityWithdrawCommissionBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeImageView clearButton;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final ThemeTextView withdrawAllButton;

  @NonNull
  public final ThemeTextView withdrawButton;

  @NonNull
  public final ThemeTextView limitationText;

  @NonNull
  public final LinearLayout loadingLayout;

  private ActivityWithdrawCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeImageView btnClearWittdrawText, @NonNull EditText witdrawCommissionEdittext,
      @NonNull ThemeTextView withdrawCommissionAll, @NonNull ThemeTextView withdrawCommissionButton,
      @NonNull ThemeTextView withdrawLimitation, @NonNull LinearLayout withdrawLoading) {
    this.rootView = rootView;
    // The public field names differ from the layout ids: clearButton receives the view found under
    // R.id.btn_clear_wittdraw_text, and each assignment below likewise pairs a field with the
    // lookup result passed in for it.
    this.clearButton = btnClearWittdrawText;
    this.amountEdit = witdrawCommissionEdittext;
    this.withdrawAllButton = withdrawCommissionAll;
    this.withdrawButton = withdrawCommissionButton;
    this.limitationText = withdrawLimitation;
    this.loadingLayout = withdrawLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because, when it is true, LayoutInflater returns the parent
    // rather than the layout's root. The parent, when given, only supplies layout params here, and
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_withdraw_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawCommissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_clear_wittdraw_text;
      ThemeImageView btnClearWittdrawText = rootView.findViewById(id);
      if (btnClearWittdrawText == null) {
        break missingId;
      }

      id = R.id.witdraw_commission_edittext;
      EditText witdrawCommissionEdittext = rootView.findViewById(id);
      if (witdrawCommissionEdittext == null) {
        break missingId;
      }

      id = R.id.withdraw_commission_all;
      ThemeTextView withdrawCommissionAll = rootView.findViewById(id);
      if (withdrawCommissionAll == null) {
        break missingId;
      }

      id = R.id.withdraw_commission_button;
      ThemeTextView withdrawCommissionButton = rootView.findViewById(id);
      if (withdrawCommissionButton == null) {
        break missingId;
      }

      id = R.id.withdraw_limitation;
      ThemeTextView withdrawLimitation = rootView.findViewById(id);
      if (withdrawLimitation == null) {
        break missingId;
      }

      id = R.id.withdraw_loading;
      LinearLayout withdrawLoading = rootView.findViewById(id);
      if (withdrawLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityWithdrawCommissionBinding((LinearLayout) rootView, btnClearWittdrawText,
          witdrawCommissionEdittext, withdrawCommissionAll, withdrawCommissionButton,
          withdrawLimitation, withdrawLoading);
    }
    // Only reached through a break, so id still holds the first id that was not found. For
    // example, if the clear button exists but witdraw_commission_edittext does not, the message
    // ends with a name of the form package:id/witdraw_commission_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
