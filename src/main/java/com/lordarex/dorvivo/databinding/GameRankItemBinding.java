/*
 * Binds game_rank_item: a LinearLayout root, seven views found by id, and rankGameView, which is
 * the root itself. A binding comes either from an inflate overload or from bind on an existing
 * tree. bind resolves the ids in order, stops at the first missing one and throws a
 * NullPointerException naming it. Each cast also requires the view at that id to have the expected
 * type.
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

public final class GameRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankGameCheck;

  @NonNull
  public final TextView rankGameDesc;

  @NonNull
  public final LinearLayout rankGameDetail;

  @NonNull
  public final ImageView rankGameLogo;

  @NonNull
  public final ThemeTextView rankGamePlay;

  @NonNull
  public final TextView rankGameTitle;

  /**
   * Holds the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rankGameView;

  @NonNull
  public final TextView rankIdx;

  /**
   * Arguments are matched by position, so bind must pass them in this order; the eighth is the
   * root, reused as rankGameView.
   */
  private GameRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rankGameCheck,
      @NonNull TextView rankGameDesc, @NonNull LinearLayout rankGameDetail,
      @NonNull ImageView rankGameLogo, @NonNull ThemeTextView rankGamePlay,
      @NonNull TextView rankGameTitle, @NonNull LinearLayout rankGameview,
      @NonNull TextView rankIdx) {
    this.rootView = rootView;
    this.rankGameCheck = rankGameCheck;
    this.rankGameDesc = rankGameDesc;
    this.rankGameDetail = rankGameDetail;
    this.rankGameLogo = rankGameLogo;
    this.rankGamePlay = rankGamePlay;
    this.rankGameTitle = rankGameTitle;
    this.rankGameView = rankGameview;
    this.rankIdx = rankIdx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rank_game_check;
      ImageView rankGameCheck = (ImageView) rootView.findViewById(id);
      if (rankGameCheck == null) {
        break missingId;
      }

      id = R.id.rank_game_desc;
      TextView rankGameDesc = (TextView) rootView.findViewById(id);
      if (rankGameDesc == null) {
        break missingId;
      }

      id = R.id.rank_game_detail;
      LinearLayout rankGameDetail = (LinearLayout) rootView.findViewById(id);
      if (rankGameDetail == null) {
        break missingId;
      }

      id = R.id.rank_game_logo;
      ImageView rankGameLogo = (ImageView) rootView.findViewById(id);
      if (rankGameLogo == null) {
        break missingId;
      }

      id = R.id.rank_game_play;
      ThemeTextView rankGamePlay = (ThemeTextView) rootView.findViewById(id);
      if (rankGamePlay == null) {
        break missingId;
      }

      id = R.id.rank_game_title;
      TextView rankGameTitle = (TextView) rootView.findViewById(id);
      if (rankGameTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it leaves id unchanged and cannot end the
      // block; the rank_idx lookup still follows it.
      LinearLayout rankGameview = (LinearLayout) rootView;

      // Checked last: if rank_game_logo and rank_idx are both missing, id holds rank_game_logo
      // when the block is left, so the message names that one.
      id = R.id.rank_idx;
      TextView rankIdx = (TextView) rootView.findViewById(id);
      if (rankIdx == null) {
        break missingId;
      }

      return new GameRankItemBinding((LinearLayout) rootView, rankGameCheck, rankGameDesc,
          rankGameDetail, rankGameLogo, rankGamePlay, rankGameTitle, rankGameview, rankIdx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
