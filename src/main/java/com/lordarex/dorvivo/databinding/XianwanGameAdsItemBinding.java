/*
 * Binds one game entry layout with a button-like text view, an icon and a title, all inside a
 * themed LinearLayout root. inflate builds the view tree and hands its root to bind. bind resolves
 * the three children by ID in a fixed order and stops at the first one that is missing, naming it
 * in a NullPointerException. After that, callers fill in or style the entry through the public
 * fields.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class XianwanGameAdsItemBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ThemeTextView gameBtn;

  @NonNull
  public final ThemeImageView gameIcon;

  @NonNull
  public final ThemeTextView gameTitle;

  @NonNull
  public final ThemeLinearLayout gameView;

  private XianwanGameAdsItemBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ThemeTextView gameBtn, @NonNull ThemeImageView gameIcon,
      @NonNull ThemeTextView gameTitle, @NonNull ThemeLinearLayout gameView) {
    this.rootView = rootView;
    this.gameBtn = gameBtn;
    this.gameIcon = gameIcon;
    this.gameTitle = gameTitle;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XianwanGameAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XianwanGameAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding happens below. Passing attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.xianwan_game_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XianwanGameAdsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order game_btn, game_icon, game_title. If two are missing, only the
    // earlier one is reported.
    missingId: {
      id = R.id.game_btn;
      ThemeTextView gameBtn = (ThemeTextView) rootView.findViewById(id);
      if (gameBtn == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ThemeImageView gameIcon = (ThemeImageView) rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_title;
      ThemeTextView gameTitle = (ThemeTextView) rootView.findViewById(id);
      if (gameTitle == null) {
        break missingId;
      }

      // The root layout is also exposed as the game view.
      ThemeLinearLayout gameView = (ThemeLinearLayout) rootView;

      // rootView and gameView are the same object, so changes made through either field affect the
      // same view. The cast fails with a ClassCastException if the root is not a
      // ThemeLinearLayout.
      return new XianwanGameAdsItemBinding((ThemeLinearLayout) rootView, gameBtn, gameIcon,
          gameTitle, gameView);
    }
    // id holds the ID of whichever lookup failed. For example, a missing game_icon yields a
    // message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
