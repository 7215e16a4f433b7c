/*
 * Binds one mission-row layout: bind looks up a coin image, a coin-amount text, an icon and a name
 * by ID, and treats the root LinearLayout itself as the mission-time container. Both inflate
 * overloads end in bind, and the private constructor only runs once every lookup has succeeded, so
 * all fields are non-null.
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

public final class DorvivoGameCenterMissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coin;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root cast rather than by
   * ID.
   */
  @NonNull
  public final LinearLayout missionTime;

  @NonNull
  public final TextView missionTimeCoin;

  @NonNull
  public final ImageView missionTimeIcon;

  @NonNull
  public final ThemeTextView missionTimeName;

  private DorvivoGameCenterMissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coin, @NonNull LinearLayout missionTime,
      @NonNull TextView missionTimeCoin, @NonNull ImageView missionTimeIcon,
      @NonNull ThemeTextView missionTimeName) {
    this.rootView = rootView;
    this.coin = coin;
    this.missionTime = missionTime;
    this.missionTimeCoin = missionTimeCoin;
    this.missionTimeIcon = missionTimeIcon;
    this.missionTimeName = missionTimeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterMissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterMissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. attachToParent true needs a non-null
    // parent, and the view is added before bind checks it.
    View root = inflater.inflate(R.layout.dorvivo_game_center_mission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterMissionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The coin lookup runs before the root cast, so a missing coin ID is reported before a root
      // that is not a LinearLayout can throw ClassCastException.
      id = R.id.dorvivo_game_coin;
      ImageView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      // No ID check for this field: if the root is not a LinearLayout, the cast throws
      // ClassCastException rather than the missing-view exception below.
      LinearLayout missionTime = (LinearLayout) rootView;

      id = R.id.dorvivo_game_mission_time_coin;
      TextView missionTimeCoin = rootView.findViewById(id);
      if (missionTimeCoin == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_mission_time_icon;
      ImageView missionTimeIcon = rootView.findViewById(id);
      if (missionTimeIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_mission_time_name;
      ThemeTextView missionTimeName = rootView.findViewById(id);
      if (missionTimeName == null) {
        break missingId;
      }

      return new DorvivoGameCenterMissionItemBinding((LinearLayout) rootView, coin, missionTime,
          missionTimeCoin, missionTimeIcon, missionTimeName);
    }
    // Reached only by a break; id still holds the failed lookup, e.g. a missing name view reports
    // the dorvivo_game_mission_time_name resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
