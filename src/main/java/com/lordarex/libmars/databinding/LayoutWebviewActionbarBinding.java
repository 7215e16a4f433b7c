/*
 * Binds the web view action bar layout to its LinearLayout root, a close button image and a title
 * text. The inflate methods build the tree and call bind. bind checks the two views in order and
 * throws for the first one missing, so a returned binding holds both.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class LayoutWebviewActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeImageView closeButton;

  @NonNull
  public final ThemeTextView titleText;

  private LayoutWebviewActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeImageView actionbarWebviewClose, @NonNull ThemeTextView actionbarWebviewTitle) {
    this.rootView = rootView;
    this.closeButton = actionbarWebviewClose;
    this.titleText = actionbarWebviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true requires a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_webview_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_webview_close;
      ThemeImageView actionbarWebviewClose = rootView.findViewById(id);
      if (actionbarWebviewClose == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, after a break, it names the view that failed.
      id = R.id.actionbar_webview_title;
      ThemeTextView actionbarWebviewTitle = rootView.findViewById(id);
      if (actionbarWebviewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutWebviewActionbarBinding((LinearLayout) rootView, actionbarWebviewClose,
          actionbarWebviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
