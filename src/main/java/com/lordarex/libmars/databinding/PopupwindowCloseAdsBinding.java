/*
 * Binds the popupwindow_close_ads layout. inflate builds the view tree, and bind finds its four
 * child views by id and returns a holder of typed final references, with the root typed as
 * RelativeLayout. bind must be given a root from that layout, because it casts the root to
 * RelativeLayout and fails as soon as one child view cannot be found.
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

public final class PopupwindowCloseAdsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView cancelText;

  @NonNull
  public final ThemeTextView titleText;

  @NonNull
  public final ThemeTextView videoText;

  @NonNull
  public final ThemeLinearLayout closeView;

  public PopupwindowCloseAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView cancelText, @NonNull ThemeTextView titleText,
      @NonNull ThemeTextView videoText, @NonNull ThemeLinearLayout closeView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.videoText = videoText;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCloseAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCloseAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added to the parent by hand
    // afterwards. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.popupwindow_close_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCloseAdsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup records the missing id's name and breaks straight out to the throw below.
    // The return inside the block is reached only when all four views were found.
    missingView: {
      ThemeTextView cancelText = rootView.findViewById(R.id.close_ads_cancel);
      if (cancelText == null) {
        missingId = "closeAdsCancel";
        break missingView;
      }

      ThemeTextView titleText = rootView.findViewById(R.id.close_ads_title);
      if (titleText == null) {
        missingId = "closeAdsTitle";
        break missingView;
      }

      ThemeTextView videoText = rootView.findViewById(R.id.close_ads_video);
      if (videoText == null) {
        missingId = "closeAdsVideo";
        break missingView;
      }

      ThemeLinearLayout closeView = rootView.findViewById(R.id.close_ads_view);
      if (closeView == null) {
        missingId = "closeAdsView";
        break missingView;
      }

      return new PopupwindowCloseAdsBinding((RelativeLayout) rootView, cancelText, titleText,
          videoText, closeView);
    }
    // For example, if close_ads_title is absent, the message ends with closeAdsTitle. The views
    // are checked in field order, so only the first missing one is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
