/*
 * Inflates or wraps the game-mission detail layout and exposes its seven child views as final
 * fields. Both inflate overloads end in bind, which checks each id in a fixed order and reaches
 * the private constructor only when all are found. The first missing id is reported in a
 * NullPointerException. The root must be a RelativeLayout, which is checked by a cast after the
 * lookups.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class FragmentGameMissionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under game_mission_coins; each field here drops the game_ prefix of its id.
   */
  @NonNull
  public final TextView missionCoins;

  @NonNull
  public final TextView missionDays;

  @NonNull
  public final TextView missionDetailPlay;

  @NonNull
  public final TextView missionDurations;

  @NonNull
  public final ImageView missionIcon;

  @NonNull
  public final TextView missionName;

  @NonNull
  public final LinearLayout missionView;

  /**
   * The parameters keep the id-based names, with the game prefix; each is stored under the shorter
   * field name. Only bind calls this, with every argument already checked.
   */
  private FragmentGameMissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gameMissionCoins, @NonNull TextView gameMissionDays,
      @NonNull TextView gameMissionDetailPlay, @NonNull TextView gameMissionDurations,
      @NonNull ImageView gameMissionIcon, @NonNull TextView gameMissionName,
      @NonNull LinearLayout gameMissionView) {
    this.rootView = rootView;
    this.missionCoins = gameMissionCoins;
    this.missionDays = gameMissionDays;
    this.missionDetailPlay = gameMissionDetailPlay;
    this.missionDurations = gameMissionDurations;
    this.missionIcon = gameMissionIcon;
    this.missionName = gameMissionName;
    this.missionView = gameMissionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_game_mission_detail, parent, false);
    // Adding to parent is a separate step, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMissionDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The ids are checked in this order, so the first absent one wins. For example, if
    // game_mission_icon and game_mission_name are both missing, the message names
    // game_mission_icon, which is checked fifth.
    missingId: {
      id = R.id.game_mission_coins;
      TextView gameMissionCoins = rootView.findViewById(id);
      if (gameMissionCoins == null) {
        break missingId;
      }

      id = R.id.game_mission_days;
      TextView gameMissionDays = rootView.findViewById(id);
      if (gameMissionDays == null) {
        break missingId;
      }

      id = R.id.game_mission_detail_play;
      TextView gameMissionDetailPlay = rootView.findViewById(id);
      if (gameMissionDetailPlay == null) {
        break missingId;
      }

      id = R.id.game_mission_durations;
      TextView gameMissionDurations = rootView.findViewById(id);
      if (gameMissionDurations == null) {
        break missingId;
      }

      id = R.id.game_mission_icon;
      ImageView gameMissionIcon = rootView.findViewById(id);
      if (gameMissionIcon == null) {
        break missingId;
      }

      id = R.id.game_mission_name;
      TextView gameMissionName = rootView.findViewById(id);
      if (gameMissionName == null) {
        break missingId;
      }

      id = R.id.game_mission_view;
      LinearLayout gameMissionView = rootView.findViewById(id);
      if (gameMissionView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups pass, so a missing child is
      // always reported before a wrong root type.
      return new FragmentGameMissionDetailBinding((RelativeLayout) rootView, gameMissionCoins,
          gameMissionDays, gameMissionDetailPlay, gameMissionDurations, gameMissionIcon,
          gameMissionName, gameMissionView);
    }
    // Reached only by a break, so id is the one whose lookup returned null; getResourceName gives
    // its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
