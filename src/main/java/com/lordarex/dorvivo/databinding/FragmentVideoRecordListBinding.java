/*
 * Wraps the fragment_video_record_list layout in an object that holds its root RelativeLayout and
 * seven child views, each looked up once by id, so callers reach them as final fields instead of
 * calling findViewById again. Both inflate overloads build the view tree and pass it to bind,
 * which alone resolves the ids and calls the private constructor. bind stops at the first required
 * id that is absent and throws a NullPointerException naming it, so a returned binding never holds
 * a null field.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.dorvivo.R;

/**
 * The constructor is private, so instances come only from bind, and every field points into the
 * same tree.
 */
public final class FragmentVideoRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameMoreView;

  @NonNull
  public final ProgressBar gameProgressbar;

  @NonNull
  public final ImageView gameSwitchIcon;

  @NonNull
  public final LinearLayout recommendGameView;

  @NonNull
  public final ThemeImageView videoGameClose;

  @NonNull
  public final RelativeLayout videoRecommendGameView;

  @NonNull
  public final IRecyclerView videoRecordIrc;

  private FragmentVideoRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameMoreView, @NonNull ProgressBar gameProgressbar,
      @NonNull ImageView gameSwitchIcon, @NonNull LinearLayout recommendGameView,
      @NonNull ThemeImageView videoGameClose, @NonNull RelativeLayout videoRecommendGameView,
      @NonNull IRecyclerView videoRecordIrc) {
    this.rootView = rootView;
    this.gameMoreView = gameMoreView;
    this.gameProgressbar = gameProgressbar;
    this.gameSwitchIcon = gameSwitchIcon;
    this.recommendGameView = recommendGameView;
    this.videoGameClose = videoGameClose;
    this.videoRecommendGameView = videoRecommendGameView;
    this.videoRecordIrc = videoRecordIrc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing the exception names the
      // earliest; with game_progressbar and videoRecord_irc both absent, id still holds
      // game_progressbar when the block is left.
      id = R.id.game_more_view;
      LinearLayout gameMoreView = (LinearLayout) rootView.findViewById(id);
      if (gameMoreView == null) {
        break missingId;
      }

      id = R.id.game_progressbar;
      ProgressBar gameProgressbar = (ProgressBar) rootView.findViewById(id);
      if (gameProgressbar == null) {
        break missingId;
      }

      id = R.id.game_switch_icon;
      ImageView gameSwitchIcon = (ImageView) rootView.findViewById(id);
      if (gameSwitchIcon == null) {
        break missingId;
      }

      id = R.id.recommend_game_view;
      LinearLayout recommendGameView = (LinearLayout) rootView.findViewById(id);
      if (recommendGameView == null) {
        break missingId;
      }

      id = R.id.video_game_close;
      ThemeImageView videoGameClose = (ThemeImageView) rootView.findViewById(id);
      if (videoGameClose == null) {
        break missingId;
      }

      id = R.id.video_recommend_game_view;
      RelativeLayout videoRecommendGameView = (RelativeLayout) rootView.findViewById(id);
      if (videoRecommendGameView == null) {
        break missingId;
      }

      id = R.id.videoRecord_irc;
      IRecyclerView videoRecordIrc = (IRecyclerView) rootView.findViewById(id);
      if (videoRecordIrc == null) {
        break missingId;
      }

      return new FragmentVideoRecordListBinding((RelativeLayout) rootView, gameMoreView,
          gameProgressbar, gameSwitchIcon, recommendGameView, videoGameClose,
          videoRecommendGameView, videoRecordIrc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
