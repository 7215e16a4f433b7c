/*
 * Binds a recent-game item whose only looked-up child is a logo image; the root LinearLayout
 * itself is exposed as game. inflate creates the item from its layout and hands it to bind, which
 * throws naming the logo ID if the logo is absent.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class RecentGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout game;

  private RecentGameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout game) {
    this.rootView = rootView;
    this.logo = logo;
    this.game = game;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recent_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentGameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so it is the only way to break out of the labelled block, and the
      // thrown message can only name game_logo.
      id = R.id.game_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // game and getRoot return the same view; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout game = (LinearLayout) rootView;

      return new RecentGameItemBinding((LinearLayout) rootView, logo, game);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
