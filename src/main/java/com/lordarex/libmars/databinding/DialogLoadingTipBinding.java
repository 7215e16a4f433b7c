/*
 * Gives typed access to the views with ids bt_operate, img_tip_logo and tv_tips in the
 * dialog_loading_tip layout, with the layout's root typed as a ThemeLinearLayout. The inflate
 * overloads load the layout and hand the root to bind, which resolves the children by id and
 * builds the binding.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class DialogLoadingTipBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ThemeTextView btOperate;

  @NonNull
  public final ImageView imgTipLogo;

  @NonNull
  public final ThemeTextView tvTips;

  private DialogLoadingTipBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ThemeTextView btOperate, @NonNull ImageView imgTipLogo,
      @NonNull ThemeTextView tvTips) {
    this.rootView = rootView;
    this.btOperate = btOperate;
    this.imgTipLogo = imgTipLogo;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_tip, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it here; the
    // one-argument inflate always passes false, so it needs no parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and the break jumps out of
    // this block, id still holds that view's id and the message names it; e.g. if img_tip_logo is
    // absent, bt_operate was already found and the exception reports img_tip_logo.
    missingId: {
      id = R.id.bt_operate;
      ThemeTextView btOperate = rootView.findViewById(id);
      if (btOperate == null) {
        break missingId;
      }

      id = R.id.img_tip_logo;
      ImageView imgTipLogo = rootView.findViewById(id);
      if (imgTipLogo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ThemeTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs the root view to be a ThemeLinearLayout; any other root type makes bind
      // throw ClassCastException.
      return new DialogLoadingTipBinding((ThemeLinearLayout) rootView, btOperate, imgTipLogo,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
