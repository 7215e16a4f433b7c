/*
 * Binds a layout whose LinearLayout root contains a single required themed container, and exposes
 * that container as a typed field. The inflate overloads create the tree and delegate to bind,
 * which checks for the container and fails with the missing resource name if it is absent.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.dorvivo.R;

public final class XianwanGameAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeLinearLayout xianwanGameAdsView;

  private XianwanGameAdsBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeLinearLayout xianwanGameAdsView) {
    this.rootView = rootView;
    this.xianwanGameAdsView = xianwanGameAdsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XianwanGameAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XianwanGameAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.xianwan_game_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XianwanGameAdsBinding bind(@NonNull View rootView) {
    int id;
    // Because there is only one lookup, id always names xianwan_game_ads_view if the block is
    // exited early.
    missingId: {
      id = R.id.xianwan_game_ads_view;
      ThemeLinearLayout xianwanGameAdsView = (ThemeLinearLayout) rootView.findViewById(id);
      if (xianwanGameAdsView == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout, and any other type throws a
      // ClassCastException.
      return new XianwanGameAdsBinding((LinearLayout) rootView, xianwanGameAdsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
