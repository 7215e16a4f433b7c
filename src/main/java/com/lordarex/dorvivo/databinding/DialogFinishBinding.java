/*
 * Binds the six required children of the dialog_finish layout, including an ads container
 * LinearLayout and several themed text and image views, to public final fields on an object rooted
 * at a RelativeLayout. inflate builds the view tree from R.layout.dialog_finish and passes it to
 * bind. bind resolves the ids in a fixed order, stops at the first null lookup and throws a
 * NullPointerException carrying that id's resource name. After a successful bind every field is
 * non-null, matching its annotation.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DialogFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed LinearLayout, so bind needs the view under dialog_ads_container to be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout dialogAdsContainer;

  @NonNull
  public final ThemeTextView dialogButton;

  @NonNull
  public final ThemeTextView dialogClose;

  @NonNull
  public final ThemeTextView dialogConfirm;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final ThemeImageView dialogDivider;

  private DialogFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogAdsContainer, @NonNull ThemeTextView dialogButton,
      @NonNull ThemeTextView dialogClose, @NonNull ThemeTextView dialogConfirm,
      @NonNull TextView dialogDesc, @NonNull ThemeImageView dialogDivider) {
    this.rootView = rootView;
    this.dialogAdsContainer = dialogAdsContainer;
    this.dialogButton = dialogButton;
    this.dialogClose = dialogClose;
    this.dialogConfirm = dialogConfirm;
    this.dialogDesc = dialogDesc;
    this.dialogDivider = dialogDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflated root. The root is
    // attached by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_ads_container;
      // findViewById searches the whole subtree under rootView, not only its direct children, so
      // this view may sit at any depth.
      LinearLayout dialogAdsContainer = (LinearLayout) rootView.findViewById(id);
      if (dialogAdsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      ThemeTextView dialogButton = (ThemeTextView) rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ThemeTextView dialogClose = (ThemeTextView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      ThemeTextView dialogConfirm = (ThemeTextView) rootView.findViewById(id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = (TextView) rootView.findViewById(id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      ThemeImageView dialogDivider = (ThemeImageView) rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. Casting rootView to RelativeLayout fails with
      // ClassCastException if bind is called on a root of another type.
      return new DialogFinishBinding((RelativeLayout) rootView, dialogAdsContainer, dialogButton,
          dialogClose, dialogConfirm, dialogDesc, dialogDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The label and the local string share the name missingId without clashing, because Java keeps
    // statement labels apart from variable names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
