/*
 * Inflates or wraps the game-center header layout and exposes its twelve child views as final
 * fields. Both inflate overloads end in bind, which checks each id in a fixed order and builds the
 * binding only when none is missing. On the first missing view it throws NullPointerException
 * naming that id. A root that is not a LinearLayout fails the cast only after all lookups pass.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.TipsViewSwitcher;
import com.lordarex.dorvivo.R;

/**
 * Binding for fragment_dorvivo_game_center_header; all twelve child views are required and the root
 * must be a LinearLayout.
 */
public final class FragmentDorvivoGameCenterHeaderBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bonusMissionView;

  @NonNull
  public final LinearLayout gameRankView;

  /**
   * Looked up under icon_category; the field name reverses the words of the id.
   */
  @NonNull
  public final ThemeImageView categoryIcon;

  /**
   * Looked up under icon_rank, named the same reversed way as categoryIcon.
   */
  @NonNull
  public final ThemeImageView rankIcon;

  @NonNull
  public final LinearLayout recentGameLayout;

  @NonNull
  public final ThemeTextView recentGameMore;

  @NonNull
  public final ThemeImageView recentGameMoreIcon;

  @NonNull
  public final ThemeLinearLayout recentGameMoreView;

  @NonNull
  public final LinearLayout recentGameView;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final LinearLayout tipsSwitcherLogo;

  @NonNull
  public final TipsViewSwitcher tipsViewSwitcher;

  /**
   * Private, so bind is the only way in; it passes the twelve children in the same order it looked
   * them up.
   */
  private FragmentDorvivoGameCenterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonusMissionView, @NonNull LinearLayout gameRankView,
      @NonNull ThemeImageView iconCategory, @NonNull ThemeImageView iconRank,
      @NonNull LinearLayout recentGameLayout, @NonNull ThemeTextView recentGameMore,
      @NonNull ThemeImageView recentGameMoreIcon, @NonNull ThemeLinearLayout recentGameMoreView,
      @NonNull LinearLayout recentGameView, @NonNull TextView recommendTitle,
      @NonNull LinearLayout tipsSwitcherLogo, @NonNull TipsViewSwitcher tipsViewSwitcher) {
    this.rootView = rootView;
    this.bonusMissionView = bonusMissionView;
    this.gameRankView = gameRankView;
    this.categoryIcon = iconCategory;
    this.rankIcon = iconRank;
    this.recentGameLayout = recentGameLayout;
    this.recentGameMore = recentGameMore;
    this.recentGameMoreIcon = recentGameMoreIcon;
    this.recentGameMoreView = recentGameMoreView;
    this.recentGameView = recentGameView;
    this.recommendTitle = recommendTitle;
    this.tipsSwitcherLogo = tipsSwitcherLogo;
    this.tipsViewSwitcher = tipsViewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorvivoGameCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorvivoGameCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The view is added to parent
    // in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dorvivo_game_center_header, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorvivoGameCenterHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The lookup order fixes which id the error names. With recent_game_more and
    // tips_view_switcher both absent, recent_game_more is reported, because it is checked sixth
    // and the switcher last.
    missingId: {
      id = R.id.bonus_mission_view;
      LinearLayout bonusMissionView = rootView.findViewById(id);
      if (bonusMissionView == null) {
        break missingId;
      }

      id = R.id.game_rank_view;
      LinearLayout gameRankView = rootView.findViewById(id);
      if (gameRankView == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ThemeImageView iconCategory = rootView.findViewById(id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.icon_rank;
      ThemeImageView iconRank = rootView.findViewById(id);
      if (iconRank == null) {
        break missingId;
      }

      id = R.id.recent_game_layout;
      LinearLayout recentGameLayout = rootView.findViewById(id);
      if (recentGameLayout == null) {
        break missingId;
      }

      id = R.id.recent_game_more;
      ThemeTextView recentGameMore = rootView.findViewById(id);
      if (recentGameMore == null) {
        break missingId;
      }

      id = R.id.recent_game_more_icon;
      ThemeImageView recentGameMoreIcon = rootView.findViewById(id);
      if (recentGameMoreIcon == null) {
        break missingId;
      }

      id = R.id.recent_game_more_view;
      ThemeLinearLayout recentGameMoreView = rootView.findViewById(id);
      if (recentGameMoreView == null) {
        break missingId;
      }

      id = R.id.recent_game_view;
      LinearLayout recentGameView = rootView.findViewById(id);
      if (recentGameView == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.tips_switcher_logo;
      LinearLayout tipsSwitcherLogo = rootView.findViewById(id);
      if (tipsSwitcherLogo == null) {
        break missingId;
      }

      id = R.id.tips_view_switcher;
      TipsViewSwitcher tipsViewSwitcher = rootView.findViewById(id);
      if (tipsViewSwitcher == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all twelve lookups, so any missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new FragmentDorvivoGameCenterHeaderBinding((LinearLayout) rootView, bonusMissionView,
          gameRankView, iconCategory, iconRank, recentGameLayout, recentGameMore, recentGameMoreIcon,
          recentGameMoreView, recentGameView, recommendTitle, tipsSwitcherLogo, tipsViewSwitcher);
    }
    // id holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
