/*
 * Binds the dorvivo_game_center_gridding_big_item layout, whose RelativeLayout root holds one
 * ImageView and two TextViews, dorvivoGameGridBigName and dorvivoGameGridBigPlaynum. Both inflate
 * overloads create the layout and defer to bind. bind looks up the three children by ID and throws
 * a NullPointerException naming the first missing one, so only a complete set reaches the private
 * constructor. The root is exposed both via getRoot and as dorvivoGameGridBig.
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

public final class DorvivoGameCenterGriddingBigItemBinding implements ViewBinding {
  /**
   * Same instance as dorvivoGameGridBig; bind hands the root view to both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dorvivoGameGridBig;

  @NonNull
  public final ImageView dorvivoGameGridBigIcon;

  @NonNull
  public final TextView dorvivoGameGridBigName;

  @NonNull
  public final TextView dorvivoGameGridBigPlaynum;

  private DorvivoGameCenterGriddingBigItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dorvivoGameGridBig, @NonNull ImageView dorvivoGameGridBigIcon,
      @NonNull TextView dorvivoGameGridBigName, @NonNull TextView dorvivoGameGridBigPlaynum) {
    this.rootView = rootView;
    this.dorvivoGameGridBig = dorvivoGameGridBig;
    this.dorvivoGameGridBigIcon = dorvivoGameGridBigIcon;
    this.dorvivoGameGridBigName = dorvivoGameGridBigName;
    this.dorvivoGameGridBigPlaynum = dorvivoGameGridBigPlaynum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterGriddingBigItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterGriddingBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root matching layout params. Attaching happens below, so
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dorvivo_game_center_gridding_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterGriddingBigItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control breaks out with id holding that ID. The order is icon, name, then
    // playnum, and the first one absent in that order is reported.
    missingId: {
      // The root is reused as dorvivoGameGridBig and must be a RelativeLayout; any other root type
      // throws a ClassCastException.
      RelativeLayout dorvivoGameGridBig = (RelativeLayout) rootView;

      id = R.id.dorvivo_game_grid_big_icon;
      // findViewById searches the root and its descendants. The generic result is cast to
      // ImageView here, so a different view class under this ID throws a ClassCastException.
      ImageView dorvivoGameGridBigIcon = rootView.findViewById(id);
      if (dorvivoGameGridBigIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_grid_big_name;
      TextView dorvivoGameGridBigName = rootView.findViewById(id);
      if (dorvivoGameGridBigName == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_grid_big_playnum;
      TextView dorvivoGameGridBigPlaynum = rootView.findViewById(id);
      if (dorvivoGameGridBigPlaynum == null) {
        break missingId;
      }

      return new DorvivoGameCenterGriddingBigItemBinding((RelativeLayout) rootView, dorvivoGameGridBig,
          dorvivoGameGridBigIcon, dorvivoGameGridBigName, dorvivoGameGridBigPlaynum);
    }
    // Reached only by a break. getResourceName expands the ID into package:type/name form, e.g. a
    // message ending in id/dorvivo_game_grid_big_playnum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
