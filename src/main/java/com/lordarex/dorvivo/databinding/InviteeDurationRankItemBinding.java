/*
 * Binds a ranking row for an invitee: a LinearLayout root with a round avatar image and seven
 * TextViews for coins, today's coins, nickname, time, uid, unit and rank index. inflate builds the
 * tree from invitee_duration_rank_item and passes it to bind, and bind can also be called directly
 * on a view already inflated from that layout. Views are looked up in a fixed order, and the first
 * absent one stops the lookup with a NullPointerException naming it.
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

public final class InviteeDurationRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView inviteeCoins;

  @NonNull
  public final TextView inviteeCoinsToday;

  /**
   * The avatar is a CircleImageView from the hdodenhof library, so the view at rd_invitee_header
   * must be of that class for bind's assignment to succeed.
   */
  @NonNull
  public final CircleImageView inviteeHeader;

  @NonNull
  public final TextView inviteeNickname;

  @NonNull
  public final TextView inviteeTime;

  @NonNull
  public final TextView inviteeUid;

  @NonNull
  public final TextView inviteeUnit;

  @NonNull
  public final TextView rankIdx;

  private InviteeDurationRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rdInviteeCoins, @NonNull TextView rdInviteeCoinsToday,
      @NonNull CircleImageView rdInviteeHeader, @NonNull TextView rdInviteeNickname,
      @NonNull TextView rdInviteeTime, @NonNull TextView rdInviteeUid,
      @NonNull TextView rdInviteeUnit, @NonNull TextView rdRankIdx) {
    this.root = rootView;
    this.inviteeCoins = rdInviteeCoins;
    this.inviteeCoinsToday = rdInviteeCoinsToday;
    this.inviteeHeader = rdInviteeHeader;
    this.inviteeNickname = rdInviteeNickname;
    this.inviteeTime = rdInviteeTime;
    this.inviteeUid = rdInviteeUid;
    this.inviteeUnit = rdInviteeUnit;
    this.rankIdx = rdRankIdx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteeDurationRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // returned row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteeDurationRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.invitee_duration_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteeDurationRankItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Eight lookups run in this order; if rd_invitee_nickname is absent, the first three succeed,
    // id is left at R.id.rd_invitee_nickname, and only that id is reported even if later ones are
    // missing too.
    missingId: {
      id = R.id.rd_invitee_coins;
      TextView rdInviteeCoins = rootView.findViewById(id);
      if (rdInviteeCoins == null) {
        break missingId;
      }

      id = R.id.rd_invitee_coins_today;
      TextView rdInviteeCoinsToday = rootView.findViewById(id);
      if (rdInviteeCoinsToday == null) {
        break missingId;
      }

      id = R.id.rd_invitee_header;
      // findViewById casts to the variable's type, so a view of another class at this id gives
      // ClassCastException rather than the missing-view error.
      CircleImageView rdInviteeHeader = rootView.findViewById(id);
      if (rdInviteeHeader == null) {
        break missingId;
      }

      id = R.id.rd_invitee_nickname;
      TextView rdInviteeNickname = rootView.findViewById(id);
      if (rdInviteeNickname == null) {
        break missingId;
      }

      id = R.id.rd_invitee_time;
      TextView rdInviteeTime = rootView.findViewById(id);
      if (rdInviteeTime == null) {
        break missingId;
      }

      id = R.id.rd_invitee_uid;
      TextView rdInviteeUid = rootView.findViewById(id);
      if (rdInviteeUid == null) {
        break missingId;
      }

      id = R.id.rd_invitee_unit;
      TextView rdInviteeUnit = rootView.findViewById(id);
      if (rdInviteeUnit == null) {
        break missingId;
      }

      id = R.id.rd_rank_idx;
      TextView rdRankIdx = rootView.findViewById(id);
      if (rdRankIdx == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; seven are TextViews, so a swap
      // would still compile but put the wrong view in a field.
      return new InviteeDurationRankItemBinding((LinearLayout) rootView, rdInviteeCoins,
          rdInviteeCoinsToday, rdInviteeHeader, rdInviteeNickname, rdInviteeTime, rdInviteeUid,
          rdInviteeUnit, rdRankIdx);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
