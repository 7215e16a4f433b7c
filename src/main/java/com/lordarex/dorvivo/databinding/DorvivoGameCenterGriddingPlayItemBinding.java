/*
 * Binds the dorvivo_game_center_gridding_play_item layout: a LinearLayout root holding an
 * ImageView and two ThemeTextViews, dorvivoGameGriddingName and dorvivoGameGriddingPlaynum. Either
 * inflate overload creates the layout and passes it to bind. bind resolves the three children by
 * ID and throws a NullPointerException naming the first missing one, so the private constructor
 * only ever receives non-null views. The root is available through getRoot and also as
 * dorvivoGameGridding.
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

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DorvivoGameCenterGriddingPlayItemBinding implements ViewBinding {
  /**
   * Refers to the same view as dorvivoGameGridding, since bind supplies the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dorvivoGameGridding;

  @NonNull
  public final ImageView dorvivoGameGriddingIcon;

  @NonNull
  public final ThemeTextView dorvivoGameGriddingName;

  @NonNull
  public final ThemeTextView dorvivoGameGriddingPlaynum;

  private DorvivoGameCenterGriddingPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dorvivoGameGridding, @NonNull ImageView dorvivoGameGriddingIcon,
      @NonNull ThemeTextView dorvivoGameGriddingName,
      @NonNull ThemeTextView dorvivoGameGriddingPlaynum) {
    this.rootView = rootView;
    this.dorvivoGameGridding = dorvivoGameGridding;
    this.dorvivoGameGriddingIcon = dorvivoGameGriddingIcon;
    this.dorvivoGameGriddingName = dorvivoGameGriddingName;
    this.dorvivoGameGriddingPlaynum = dorvivoGameGriddingPlaynum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterGriddingPlayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterGriddingPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater create fitting layout params. Attachment is manual, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dorvivo_game_center_gridding_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterGriddingPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the ID that failed. Lookups go icon, name, then
    // playnum, so the earliest missing one in that order ends up in the message.
    missingId: {
      // The root doubles as dorvivoGameGridding and must be a LinearLayout, or this cast throws a
      // ClassCastException.
      LinearLayout dorvivoGameGridding = (LinearLayout) rootView;

      id = R.id.dorvivo_game_gridding_icon;
      ImageView dorvivoGameGriddingIcon = rootView.findViewById(id);
      if (dorvivoGameGriddingIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_gridding_name;
      // The result is cast to ThemeTextView on assignment, so a plain TextView or any other class
      // under this ID throws a ClassCastException before the null check.
      ThemeTextView dorvivoGameGriddingName = rootView.findViewById(id);
      if (dorvivoGameGriddingName == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_gridding_playnum;
      ThemeTextView dorvivoGameGriddingPlaynum = rootView.findViewById(id);
      if (dorvivoGameGriddingPlaynum == null) {
        break missingId;
      }

      return new DorvivoGameCenterGriddingPlayItemBinding((LinearLayout) rootView, dorvivoGameGridding,
          dorvivoGameGriddingIcon, dorvivoGameGriddingName, dorvivoGameGriddingPlaynum);
    }
    // Only reachable through a break. The numeric id becomes package:type/name, so a missing name
    // view gives a message ending in id/dorvivo_game_gridding_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
