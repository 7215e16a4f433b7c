/*
 * Binds the game_limit_mission_item layout: a LinearLayout root holding six views found by id,
 * namely three TextViews, a ThemeTextView, an ImageView and an inner LinearLayout. Callers either
 * use one of the inflate overloads, which inflate the layout and pass the result to bind, or call
 * bind directly on a tree they already hold. bind resolves the ids in a fixed order and stops at
 * the first absent one, throwing a NullPointerException that names it. A view of the wrong type at
 * an id fails at its cast with a ClassCastException instead.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class GameLimitMissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameMissionItemDesc;

  @NonNull
  public final TextView gameMissionItemHintDesc;

  @NonNull
  public final ThemeTextView gameMissionItemHintGrab;

  @NonNull
  public final ImageView gameMissionItemIcon;

  @NonNull
  public final TextView gameMissionItemTitle;

  /**
   * Found by id like the other children, so it refers to a separate view from rootView unless the
   * root itself carries this id.
   */
  @NonNull
  public final LinearLayout gameMissionItemView;

  private GameLimitMissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameMissionItemDesc, @NonNull TextView gameMissionItemHintDesc,
      @NonNull ThemeTextView gameMissionItemHintGrab, @NonNull ImageView gameMissionItemIcon,
      @NonNull TextView gameMissionItemTitle, @NonNull LinearLayout gameMissionItemView) {
    this.rootView = rootView;
    this.gameMissionItemDesc = gameMissionItemDesc;
    this.gameMissionItemHintDesc = gameMissionItemHintDesc;
    this.gameMissionItemHintGrab = gameMissionItemHintGrab;
    this.gameMissionItemIcon = gameMissionItemIcon;
    this.gameMissionItemTitle = gameMissionItemTitle;
    this.gameMissionItemView = gameMissionItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLimitMissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent, so the root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLimitMissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_limit_mission_item, parent, false);
    if (attachToParent) {
      // Inflation always passes false for attaching, so this addView is the only place the view
      // joins the parent; the parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLimitMissionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.game_mission_item_desc;
      TextView gameMissionItemDesc = (TextView) rootView.findViewById(id);
      if (gameMissionItemDesc == null) {
        break missingId;
      }

      id = R.id.game_mission_item_hint_desc;
      TextView gameMissionItemHintDesc = (TextView) rootView.findViewById(id);
      if (gameMissionItemHintDesc == null) {
        break missingId;
      }

      id = R.id.game_mission_item_hint_grab;
      // The cast requires the library's ThemeTextView type, so a plain TextView under this id
      // fails with a ClassCastException.
      ThemeTextView gameMissionItemHintGrab = (ThemeTextView) rootView.findViewById(id);
      if (gameMissionItemHintGrab == null) {
        break missingId;
      }

      id = R.id.game_mission_item_icon;
      ImageView gameMissionItemIcon = (ImageView) rootView.findViewById(id);
      if (gameMissionItemIcon == null) {
        break missingId;
      }

      id = R.id.game_mission_item_title;
      TextView gameMissionItemTitle = (TextView) rootView.findViewById(id);
      if (gameMissionItemTitle == null) {
        break missingId;
      }

      id = R.id.game_mission_item_view;
      LinearLayout gameMissionItemView = (LinearLayout) rootView.findViewById(id);
      if (gameMissionItemView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every argument is non-null.
      return new GameLimitMissionItemBinding((LinearLayout) rootView, gameMissionItemDesc,
          gameMissionItemHintDesc, gameMissionItemHintGrab, gameMissionItemIcon,
          gameMissionItemTitle, gameMissionItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
