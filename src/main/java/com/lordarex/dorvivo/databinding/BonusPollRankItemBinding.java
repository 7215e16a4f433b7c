/*
 * Gives typed access to the four child views of the bonus_poll_rank_item layout: one
 * CircleImageView from the circleimageview library and three TextViews. inflate creates the layout
 * and passes its root to bind. bind resolves each child by id and builds a binding only if all
 * four exist.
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

import com.lordarex.dorvivo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set only by the private constructor, which only bind calls, so the
 * views a binding points to never change after creation.
 */
public final class BonusPollRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView bonusHeader;

  @NonNull
  public final TextView bonusMoney;

  @NonNull
  public final TextView bonusNickname;

  @NonNull
  public final TextView bonusRankIdx;

  private BonusPollRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView bonusHeader, @NonNull TextView bonusMoney,
      @NonNull TextView bonusNickname, @NonNull TextView bonusRankIdx) {
    this.rootView = rootView;
    this.bonusHeader = bonusHeader;
    this.bonusMoney = bonusMoney;
    this.bonusNickname = bonusNickname;
    this.bonusRankIdx = bonusRankIdx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusPollRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusPollRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to shape the layout parameters, and addView does any
    // attaching.
    View root = inflater.inflate(R.layout.bonus_poll_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusPollRankItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and every descendant, so a matching id at any depth passes
      // the check.
      id = R.id.bonus_header;
      CircleImageView bonusHeader = rootView.findViewById(id);
      if (bonusHeader == null) {
        break missingId;
      }

      id = R.id.bonus_money;
      TextView bonusMoney = rootView.findViewById(id);
      if (bonusMoney == null) {
        break missingId;
      }

      id = R.id.bonus_nickname;
      TextView bonusNickname = rootView.findViewById(id);
      if (bonusNickname == null) {
        break missingId;
      }

      id = R.id.bonus_rank_idx;
      TextView bonusRankIdx = rootView.findViewById(id);
      if (bonusRankIdx == null) {
        break missingId;
      }

      return new BonusPollRankItemBinding((LinearLayout) rootView, bonusHeader, bonusMoney,
          bonusNickname, bonusRankIdx);
    }
    // Example: with header and money present but no bonus_nickname, the block is left while id
    // equals R.id.bonus_nickname. bonus_rank_idx is then never looked up, and the message names
    // bonus_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
