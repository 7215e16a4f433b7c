/*
 * Inflates or wraps the mission-center layout, a NestedScrollView root, and exposes thirteen views
 * as final fields. Both inflate overloads end in bind, which looks up twelve children by id in a
 * fixed order and uses the root itself as the scroll view. The first missing child ends the
 * lookups with a NullPointerException naming its id. The root is held both privately and as
 * scrollView.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.TipsTextSwitcher;

public final class FragmentMissionCenterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up under fr_user_header; like most fields here, the name drops the id's leading prefix.
   */
  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final ThemeLinearLayout userMore;

  /**
   * Looked up under martian_tips_view, whose name differs from the field's.
   */
  @NonNull
  public final ThemeLinearLayout tipsView;

  @NonNull
  public final RelativeLayout bonus;

  @NonNull
  public final TextView bonusMoney;

  @NonNull
  public final TextView bonusProgress;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ThemeTextView sign;

  @NonNull
  public final TextView signBonus;

  @NonNull
  public final ThemeLinearLayout missionItemsView;

  @NonNull
  public final ImageView luckyDraw;

  /**
   * Looked up under dorvivo_mission_day.
   */
  @NonNull
  public final LinearLayout missionDay;

  /**
   * Looked up under tipsTextSwitcher, the only camel-case id in this layout.
   */
  @NonNull
  public final TipsTextSwitcher tipsSwitcher;

  /**
   * Only bind calls this, passing the children in lookup order; the parameter names follow the
   * ids, and the fields drop their prefixes.
   */
  private FragmentMissionCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView frUserHeader, @NonNull ThemeLinearLayout frUserMore,
      @NonNull ThemeLinearLayout martianTipsView, @NonNull RelativeLayout mcBonus,
      @NonNull TextView mcBonusMoney, @NonNull TextView mcBonusProgress,
      @NonNull NestedScrollView mcScrollView, @NonNull ThemeTextView mcSign,
      @NonNull TextView mcSignBonus, @NonNull ThemeLinearLayout missionItemsView,
      @NonNull ImageView missionLuckyDraw, @NonNull LinearLayout dorvivoMissionDay,
      @NonNull TipsTextSwitcher tipsTextSwitcher) {
    this.rootView = rootView;
    this.userHeader = frUserHeader;
    this.userMore = frUserMore;
    this.tipsView = martianTipsView;
    this.bonus = mcBonus;
    this.bonusMoney = mcBonusMoney;
    this.bonusProgress = mcBonusProgress;
    this.scrollView = mcScrollView;
    this.sign = mcSign;
    this.signBonus = mcSignBonus;
    this.missionItemsView = missionItemsView;
    this.luckyDraw = missionLuckyDraw;
    this.missionDay = dorvivoMissionDay;
    this.tipsSwitcher = tipsTextSwitcher;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the view is added next, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_mission_center, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Order matters for the error text: if mc_sign and tipsTextSwitcher are both missing, mc_sign
    // is named, because it is checked first.
    missingId: {
      id = R.id.fr_user_header;
      ImageView frUserHeader = rootView.findViewById(id);
      if (frUserHeader == null) {
        break missingId;
      }

      id = R.id.fr_user_more;
      ThemeLinearLayout frUserMore = rootView.findViewById(id);
      if (frUserMore == null) {
        break missingId;
      }

      id = R.id.martian_tips_view;
      ThemeLinearLayout martianTipsView = rootView.findViewById(id);
      if (martianTipsView == null) {
        break missingId;
      }

      id = R.id.mc_bonus;
      RelativeLayout mcBonus = rootView.findViewById(id);
      if (mcBonus == null) {
        break missingId;
      }

      id = R.id.mc_bonus_money;
      TextView mcBonusMoney = rootView.findViewById(id);
      if (mcBonusMoney == null) {
        break missingId;
      }

      id = R.id.mc_bonus_progress;
      TextView mcBonusProgress = rootView.findViewById(id);
      if (mcBonusProgress == null) {
        break missingId;
      }

      // The cast sits between lookups, after the first six and before the rest. So a missing child
      // among the first six is reported before a non-NestedScrollView root raises
      // ClassCastException, while the later ones are checked only after the cast succeeds.
      NestedScrollView mcScrollView = (NestedScrollView) rootView;

      id = R.id.mc_sign;
      ThemeTextView mcSign = rootView.findViewById(id);
      if (mcSign == null) {
        break missingId;
      }

      id = R.id.mc_sign_bonus;
      TextView mcSignBonus = rootView.findViewById(id);
      if (mcSignBonus == null) {
        break missingId;
      }

      id = R.id.mission_items_view;
      ThemeLinearLayout missionItemsView = rootView.findViewById(id);
      if (missionItemsView == null) {
        break missingId;
      }

      id = R.id.mission_lucky_draw;
      ImageView missionLuckyDraw = rootView.findViewById(id);
      if (missionLuckyDraw == null) {
        break missingId;
      }

      id = R.id.dorvivo_mission_day;
      LinearLayout dorvivoMissionDay = rootView.findViewById(id);
      if (dorvivoMissionDay == null) {
        break missingId;
      }

      id = R.id.tipsTextSwitcher;
      TipsTextSwitcher tipsTextSwitcher = rootView.findViewById(id);
      if (tipsTextSwitcher == null) {
        break missingId;
      }

      return new FragmentMissionCenterBinding((NestedScrollView) rootView, frUserHeader, frUserMore,
          martianTipsView, mcBonus, mcBonusMoney, mcBonusProgress, mcScrollView, mcSign, mcSignBonus,
          missionItemsView, missionLuckyDraw, dorvivoMissionDay, tipsTextSwitcher);
    }
    // id still holds the value set just before the failed lookup; getResourceName gives it in
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
