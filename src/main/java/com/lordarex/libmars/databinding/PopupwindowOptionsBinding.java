/*
 * Binds the views of R.layout.popupwindow_options to typed fields: a RelativeLayout root holding
 * five themed children, namely a cancel text, a title text, a container layout and two option
 * texts. The inflate overloads create the tree and pass it to bind, which resolves the children by
 * ID one after another. Only then does it call the private constructor, so no instance exists with
 * a field left null.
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

public final class PopupwindowOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView closeAdsCancel;

  @NonNull
  public final ThemeTextView closeAdsTitle;

  @NonNull
  public final ThemeLinearLayout closeAdsView;

  @NonNull
  public final ThemeTextView firstOption;

  @NonNull
  public final ThemeTextView secondOption;

  private PopupwindowOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView closeAdsCancel, @NonNull ThemeTextView closeAdsTitle,
      @NonNull ThemeLinearLayout closeAdsView, @NonNull ThemeTextView firstOption,
      @NonNull ThemeTextView secondOption) {
    this.rootView = rootView;
    this.closeAdsCancel = closeAdsCancel;
    this.closeAdsTitle = closeAdsTitle;
    this.closeAdsView = closeAdsView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent, if given, only supplies
    // layout parameters, and addView attaches afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out with id set to
    // that view's ID. For example, if close_ads_title is absent, the checks stop there and the
    // exception names that ID, even if later views are also missing.
    missingId: {
      id = R.id.close_ads_cancel;
      ThemeTextView closeAdsCancel = rootView.findViewById(id);
      if (closeAdsCancel == null) {
        break missingId;
      }

      id = R.id.close_ads_title;
      ThemeTextView closeAdsTitle = rootView.findViewById(id);
      if (closeAdsTitle == null) {
        break missingId;
      }

      id = R.id.close_ads_view;
      ThemeLinearLayout closeAdsView = rootView.findViewById(id);
      if (closeAdsView == null) {
        break missingId;
      }

      id = R.id.first_option;
      ThemeTextView firstOption = rootView.findViewById(id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      ThemeTextView secondOption = rootView.findViewById(id);
      if (secondOption == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; a different root type
      // would fail here with ClassCastException.
      return new PopupwindowOptionsBinding((RelativeLayout) rootView, closeAdsCancel, closeAdsTitle,
          closeAdsView, firstOption, secondOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
