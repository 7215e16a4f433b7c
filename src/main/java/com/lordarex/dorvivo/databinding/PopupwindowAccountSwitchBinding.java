/*
 * Binds the popupwindow_account_switch layout, which shows two parallel account panels, cloud and
 * guest. Each panel has an account label, coins and money texts, a nickname text and a circular
 * header image from the CircleImageView library. inflate creates the hierarchy and passes it to
 * bind, which resolves all ten children before construction and throws on the first one missing.
 * Because both panels use matching field types, code filling them can treat the two sets alike.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout {@code popupwindow_account_switch.xml}.
 */
public final class PopupwindowAccountSwitchBinding implements ViewBinding {
  /**
   * The popup's root, typed as RelativeLayout; bind casts the bound view to this type, so the
   * layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView cloudAccount;

  @NonNull
  public final TextView cloudCoins;

  /**
   * Typed as the library's CircleImageView, so a view with cloud_header that is of another type
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView cloudHeader;

  @NonNull
  public final TextView cloudMoney;

  @NonNull
  public final TextView cloudNickname;

  @NonNull
  public final ThemeTextView guestAccount;

  @NonNull
  public final TextView guestCoins;

  @NonNull
  public final CircleImageView guestHeader;

  @NonNull
  public final TextView guestMoney;

  @NonNull
  public final TextView guestNickname;

  /**
   * Parameters arrive in the same order as the lookups in bind: the five cloud views, then the
   * five guest views.
   */
  private PopupwindowAccountSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView cloudAccount, @NonNull TextView cloudCoins,
      @NonNull CircleImageView cloudHeader, @NonNull TextView cloudMoney,
      @NonNull TextView cloudNickname, @NonNull ThemeTextView guestAccount,
      @NonNull TextView guestCoins, @NonNull CircleImageView guestHeader,
      @NonNull TextView guestMoney, @NonNull TextView guestNickname) {
    this.rootView = rootView;
    this.cloudAccount = cloudAccount;
    this.cloudCoins = cloudCoins;
    this.cloudHeader = cloudHeader;
    this.cloudMoney = cloudMoney;
    this.cloudNickname = cloudNickname;
    this.guestAccount = guestAccount;
    this.guestCoins = guestCoins;
    this.guestHeader = guestHeader;
    this.guestMoney = guestMoney;
    this.guestNickname = guestNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout parameters during inflation. When attachToParent is true it must
    // also be non-null, because it receives the view through addView.
    View root = inflater.inflate(R.layout.popupwindow_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAccountSwitchBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it identifies exactly which of
    // the ten views was absent.
    int id;
    missingId: {
      // The cloud views are resolved before the guest views, and each group in the order account,
      // coins, header, money, nickname.
      id = R.id.cloud_account;
      ThemeTextView cloudAccount = rootView.findViewById(id);
      if (cloudAccount == null) {
        break missingId;
      }

      id = R.id.cloud_coins;
      TextView cloudCoins = rootView.findViewById(id);
      if (cloudCoins == null) {
        break missingId;
      }

      id = R.id.cloud_header;
      CircleImageView cloudHeader = rootView.findViewById(id);
      if (cloudHeader == null) {
        break missingId;
      }

      id = R.id.cloud_money;
      TextView cloudMoney = rootView.findViewById(id);
      if (cloudMoney == null) {
        break missingId;
      }

      id = R.id.cloud_nickname;
      TextView cloudNickname = rootView.findViewById(id);
      if (cloudNickname == null) {
        break missingId;
      }

      // Guest lookups begin only after all five cloud views are confirmed.
      id = R.id.guest_account;
      ThemeTextView guestAccount = rootView.findViewById(id);
      if (guestAccount == null) {
        break missingId;
      }

      id = R.id.guest_coins;
      TextView guestCoins = rootView.findViewById(id);
      if (guestCoins == null) {
        break missingId;
      }

      id = R.id.guest_header;
      CircleImageView guestHeader = rootView.findViewById(id);
      if (guestHeader == null) {
        break missingId;
      }

      id = R.id.guest_money;
      TextView guestMoney = rootView.findViewById(id);
      if (guestMoney == null) {
        break missingId;
      }

      id = R.id.guest_nickname;
      TextView guestNickname = rootView.findViewById(id);
      if (guestNickname == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, matching the NonNull contract
      // of every field.
      return new PopupwindowAccountSwitchBinding((RelativeLayout) rootView, cloudAccount, cloudCoins,
          cloudHeader, cloudMoney, cloudNickname, guestAccount, guestCoins, guestHeader, guestMoney,
          guestNickname);
    }
    // Example: if both cloud_money and guest_nickname are missing, the break happens at
    // cloud_money first, so the message names only that resource even though another view is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
