/*
 * Binds the recently-played section layout: a header with a title, a more-link row with an icon
 * and text, a nested recycler for items and a progress bar, with the root LinearLayout itself
 * exposed as play. inflate builds the view from the layout resource and hands it to bind. bind
 * fetches each child by ID in a fixed order and throws on the first one that is absent. Since the
 * constructor is private, a binding can only be obtained through these static factories with all
 * eight views resolved.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.DorvivoNestRecyclerview;

public final class DorvivoGameCenterRecentlyPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeTextView headTitle;

  @NonNull
  public final LinearLayout headView;

  /**
   * Typed as the app's own DorvivoNestRecyclerview; the view at that ID must be this class or a
   * subclass, otherwise the implicit cast in bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final DorvivoNestRecyclerview itemRecy;

  @NonNull
  public final ThemeImageView missionIcon;

  @NonNull
  public final ThemeTextView missionMore;

  @NonNull
  public final ThemeLinearLayout moreView;

  /**
   * Not a child view: bind assigns the root itself, so play and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout play;

  @NonNull
  public final ProgressBar progressBar;

  private DorvivoGameCenterRecentlyPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeTextView headTitle, @NonNull LinearLayout headView,
      @NonNull DorvivoNestRecyclerview itemRecy, @NonNull ThemeImageView missionIcon,
      @NonNull ThemeTextView missionMore, @NonNull ThemeLinearLayout moreView,
      @NonNull LinearLayout play, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.headTitle = headTitle;
    this.headView = headView;
    this.itemRecy = itemRecy;
    this.missionIcon = missionIcon;
    this.missionMore = missionMore;
    this.moreView = moreView;
    this.play = play;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterRecentlyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterRecentlyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters on the root.
    // addView then uses them when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dorvivo_game_center_recently_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterRecentlyPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dorvivo_game_head_title;
      ThemeTextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_head_view;
      LinearLayout headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_item_recy;
      DorvivoNestRecyclerview itemRecy = rootView.findViewById(id);
      if (itemRecy == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_mission_icon;
      ThemeImageView missionIcon = rootView.findViewById(id);
      if (missionIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_mission_more;
      ThemeTextView missionMore = rootView.findViewById(id);
      if (missionMore == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_more_view;
      ThemeLinearLayout moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a LinearLayout only throws after the six
      // earlier IDs were found; if moreView is missing, the missing-view error comes first.
      LinearLayout play = (LinearLayout) rootView;

      id = R.id.dorvivo_game_progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new DorvivoGameCenterRecentlyPlayBinding((LinearLayout) rootView, headTitle, headView,
          itemRecy, missionIcon, missionMore, moreView, play, progressBar);
    }
    // id still carries the last ID tried, which is the one not found, since each lookup assigns it
    // just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
