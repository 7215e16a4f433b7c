/*
 * Exposes the play_time_view layout as typed fields. That layout is a RelativeLayout root with ad
 * containers, exit and continue controls, recommendation views and a horizontal scroll view.
 * inflate creates the hierarchy and delegates to bind. bind resolves each required child in order,
 * and the first absence throws a NullPointerException with its resource name. Two ad-related
 * children are looked up without that check, so the matching fields may be null. The root itself
 * is stored both as rootView and as playTimeHeaders.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

/**
 * A view binding class for the layout {@code play_time_view.xml}.
 */
public final class PlayTimeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * May be null because bind accepts its absence, so callers must check before use.
   */
  @Nullable
  public final LinearLayout dialogAdsPlaceholder;

  @NonNull
  public final LinearLayout gameAdsContainer;

  /**
   * Also nullable for the same reason, unlike dorvivoGameProgressbar, which is required.
   */
  @Nullable
  public final ProgressBar gameAdsLoading;

  @NonNull
  public final LinearLayout gameAdsView;

  @NonNull
  public final LinearLayout gameBottomButton;

  @NonNull
  public final ThemeImageView gameBottomLine;

  @NonNull
  public final ThemeTextView gameClose;

  @NonNull
  public final ThemeTextView gameContinue;

  @NonNull
  public final LinearLayout gameExitView;

  @NonNull
  public final LinearLayout gameRecommendTitleView;

  /**
   * Set to the root RelativeLayout itself rather than found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout playTimeHeaders;

  @NonNull
  public final LinearLayout qgameView;

  @NonNull
  public final LinearLayout dorvivoGameMoreView;

  @NonNull
  public final ProgressBar dorvivoGameProgressbar;

  @NonNull
  public final ImageView dorvivoGameSwitchIcon;

  @NonNull
  public final HorizontalScrollView recommendGameScrollview;

  /**
   * Receives the root twice, as rootView and as playTimeHeaders, and accepts null only for the two
   * parameters marked Nullable.
   */
  private PlayTimeViewBinding(@NonNull RelativeLayout rootView,
      @Nullable LinearLayout dialogAdsPlaceholder, @NonNull LinearLayout gameAdsContainer,
      @Nullable ProgressBar gameAdsLoading, @NonNull LinearLayout gameAdsView,
      @NonNull LinearLayout gameBottomButton, @NonNull ThemeImageView gameBottomLine,
      @NonNull ThemeTextView gameClose, @NonNull ThemeTextView gameContinue,
      @NonNull LinearLayout gameExitView, @NonNull LinearLayout gameRecommendTitleView,
      @NonNull RelativeLayout playTimeHeaders, @NonNull LinearLayout qgameView,
      @NonNull LinearLayout dorvivoGameMoreView, @NonNull ProgressBar dorvivoGameProgressbar,
      @NonNull ImageView dorvivoGameSwitchIcon, @NonNull HorizontalScrollView recommendGameScrollview) {
    this.rootView = rootView;
    this.dialogAdsPlaceholder = dialogAdsPlaceholder;
    this.gameAdsContainer = gameAdsContainer;
    this.gameAdsLoading = gameAdsLoading;
    this.gameAdsView = gameAdsView;
    this.gameBottomButton = gameBottomButton;
    this.gameBottomLine = gameBottomLine;
    this.gameClose = gameClose;
    this.gameContinue = gameContinue;
    this.gameExitView = gameExitView;
    this.gameRecommendTitleView = gameRecommendTitleView;
    this.playTimeHeaders = playTimeHeaders;
    this.qgameView = qgameView;
    this.dorvivoGameMoreView = dorvivoGameMoreView;
    this.dorvivoGameProgressbar = dorvivoGameProgressbar;
    this.dorvivoGameSwitchIcon = dorvivoGameSwitchIcon;
    this.recommendGameScrollview = recommendGameScrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root; attaching is then done
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.play_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayTimeViewBinding bind(@NonNull View rootView) {
    // Assigned only before required lookups, so after a break it always holds the identifier of a
    // required view, never an optional one.
    int id;
    missingId: {
      // Optional views: may be absent in some layout variants
      LinearLayout dialogAdsPlaceholder = rootView.findViewById(R.id.dialog_ads_placeholder);
      // The game_ads_container lookup is the first required check; the optional placeholder lookup
      // above it cannot trigger the error path.
      id = R.id.game_ads_container;
      LinearLayout gameAdsContainer = rootView.findViewById(id);
      if (gameAdsContainer == null) {
        break missingId;
      }

      // Looked up with the id inline and no null test, so a missing game_ads_loading yields a null
      // field instead of an exception and leaves id unchanged.
      ProgressBar gameAdsLoading = rootView.findViewById(R.id.game_ads_loading);
      id = R.id.game_ads_view;
      LinearLayout gameAdsView = rootView.findViewById(id);
      if (gameAdsView == null) {
        break missingId;
      }

      id = R.id.game_bottom_button;
      LinearLayout gameBottomButton = rootView.findViewById(id);
      if (gameBottomButton == null) {
        break missingId;
      }

      id = R.id.game_bottom_line;
      ThemeImageView gameBottomLine = rootView.findViewById(id);
      if (gameBottomLine == null) {
        break missingId;
      }

      id = R.id.game_close;
      ThemeTextView gameClose = rootView.findViewById(id);
      if (gameClose == null) {
        break missingId;
      }

      id = R.id.game_continue;
      ThemeTextView gameContinue = rootView.findViewById(id);
      if (gameContinue == null) {
        break missingId;
      }

      id = R.id.game_exit_view;
      LinearLayout gameExitView = rootView.findViewById(id);
      if (gameExitView == null) {
        break missingId;
      }

      id = R.id.game_recommend_title_view;
      LinearLayout gameRecommendTitleView = rootView.findViewById(id);
      if (gameRecommendTitleView == null) {
        break missingId;
      }

      // This cast runs only after the eight preceding required lookups succeed. A root that is not
      // a RelativeLayout throws ClassCastException here, not the missing-view exception.
      RelativeLayout playTimeHeaders = (RelativeLayout) rootView;

      id = R.id.qgame_view;
      LinearLayout qgameView = rootView.findViewById(id);
      if (qgameView == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_more_view;
      LinearLayout dorvivoGameMoreView = rootView.findViewById(id);
      if (dorvivoGameMoreView == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_progressbar;
      ProgressBar dorvivoGameProgressbar = rootView.findViewById(id);
      if (dorvivoGameProgressbar == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_switch_icon;
      ImageView dorvivoGameSwitchIcon = rootView.findViewById(id);
      if (dorvivoGameSwitchIcon == null) {
        break missingId;
      }

      id = R.id.recommend_game_scrollview;
      HorizontalScrollView recommendGameScrollview = rootView.findViewById(id);
      if (recommendGameScrollview == null) {
        break missingId;
      }

      // playTimeHeaders fills the first argument, so the rootView and playTimeHeaders fields end
      // up sharing one object.
      return new PlayTimeViewBinding(playTimeHeaders, dialogAdsPlaceholder,
          gameAdsContainer, gameAdsLoading, gameAdsView, gameBottomButton, gameBottomLine,
          gameClose, gameContinue, gameExitView, gameRecommendTitleView, playTimeHeaders, qgameView,
          dorvivoGameMoreView, dorvivoGameProgressbar, dorvivoGameSwitchIcon, recommendGameScrollview);
    }
    // For example, if every view up to dorvivo_game_more_view exists but dorvivo_game_progressbar
    // does not, id holds R.id.dorvivo_game_progressbar and the message names it. A missing
    // optional view never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
