/*
 * Binds the cmgame_sdk_item_title_game_grid layout to typed fields; its root is a RelativeLayout
 * holding an ImageView and a TextView. inflate builds the layout and hands it to bind, which
 * returns a binding only when both ids resolve.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class CmgameSdkItemTitleGameGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cmgameSdkLoginRv;

  @NonNull
  public final TextView cmgameSdkTvTitle;

  private CmgameSdkItemTitleGameGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cmgameSdkLoginRv, @NonNull TextView cmgameSdkTvTitle) {
    this.rootView = rootView;
    this.cmgameSdkLoginRv = cmgameSdkLoginRv;
    this.cmgameSdkTvTitle = cmgameSdkTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmgameSdkItemTitleGameGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller adds it to a hierarchy later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmgameSdkItemTitleGameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than parent because attaching is false; bind needs that
    // root both to find the children and for the RelativeLayout cast.
    View root = inflater.inflate(R.layout.cmgame_sdk_item_title_game_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmgameSdkItemTitleGameGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The assignment to a typed local casts the found view, so a view with this id of another
      // type fails with ClassCastException rather than the missing-view exception.
      id = R.id.cmgame_sdk_login_rv;
      ImageView cmgameSdkLoginRv = rootView.findViewById(id);
      if (cmgameSdkLoginRv == null) {
        break missingId;
      }

      id = R.id.cmgame_sdk_tvTitle;
      TextView cmgameSdkTvTitle = rootView.findViewById(id);
      if (cmgameSdkTvTitle == null) {
        break missingId;
      }

      return new CmgameSdkItemTitleGameGridBinding((RelativeLayout) rootView, cmgameSdkLoginRv,
          cmgameSdkTvTitle);
    }
    // Example: if cmgame_sdk_tvTitle is missing, id was last set to R.id.cmgame_sdk_tvTitle, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
