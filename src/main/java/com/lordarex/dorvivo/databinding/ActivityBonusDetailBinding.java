/*
 * Binds the activity_bonus_detail layout, keeping its ThemeRelativeLayout root and fourteen
 * descendants in final fields. Either inflate method creates the tree and passes its root to bind.
 * bind searches the tree once per field, in alphabetical field order, and builds the binding only
 * after every search succeeds. The fields mix framework widgets with library types such as
 * X5WebView and CountUpTextView, and each lookup is checked against its declared type at
 * assignment.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.lbgame.widget.X5WebView;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeRelativeLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.dorvivo.R;

public final class ActivityBonusDetailBinding implements ViewBinding {
  @NonNull
  private final ThemeRelativeLayout root;

  @NonNull
  public final LinearLayout bonusAdsContainer;

  @NonNull
  public final X5WebView bonusDetailWebview;

  @NonNull
  public final ThemeTextView bonusDraw;

  @NonNull
  public final TextView bonusDrawHint;

  @NonNull
  public final ThemeImageView bonusLineView;

  @NonNull
  public final LinearLayout bonusMissions;

  @NonNull
  public final CountUpTextView bonusMoney;

  @NonNull
  public final TextView bonusMoneyUnit;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final ScrollView bonusView;

  @NonNull
  public final FrameLayout frFloatAdsView;

  @NonNull
  public final ThemeImageView mcItemLoadmore;

  @NonNull
  public final TextView urlMissionTitle;

  @NonNull
  public final ThemeLinearLayout urlMissionView;

  /**
   * Reached only from bind, after all fourteen lookups returned non-null views; nothing here
   * checks again.
   */
  private ActivityBonusDetailBinding(@NonNull ThemeRelativeLayout rootView,
      @NonNull LinearLayout bonusAdsContainer, @NonNull X5WebView bonusDetailWebview,
      @NonNull ThemeTextView bonusDraw, @NonNull TextView bonusDrawHint,
      @NonNull ThemeImageView bonusLineView, @NonNull LinearLayout bonusMissions,
      @NonNull CountUpTextView bonusMoney, @NonNull TextView bonusMoneyUnit,
      @NonNull TextView bonusTitle, @NonNull ScrollView bonusView,
      @NonNull FrameLayout frFloatAdsView, @NonNull ThemeImageView mcItemLoadmore,
      @NonNull TextView urlMissionTitle, @NonNull ThemeLinearLayout urlMissionView) {
    this.root = rootView;
    this.bonusAdsContainer = bonusAdsContainer;
    this.bonusDetailWebview = bonusDetailWebview;
    this.bonusDraw = bonusDraw;
    this.bonusDrawHint = bonusDrawHint;
    this.bonusLineView = bonusLineView;
    this.bonusMissions = bonusMissions;
    this.bonusMoney = bonusMoney;
    this.bonusMoneyUnit = bonusMoneyUnit;
    this.bonusTitle = bonusTitle;
    this.bonusView = bonusView;
    this.frFloatAdsView = frFloatAdsView;
    this.mcItemLoadmore = mcItemLoadmore;
    this.urlMissionTitle = urlMissionTitle;
    this.urlMissionView = urlMissionView;
  }

  @Override
  @NonNull
  public ThemeRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBonusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container, so the returned root has no parent and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that inflate returns the layout root itself. With true and a
    // parent, inflate would return the parent, and the cast in bind would be applied to the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_bonus_detail, parent, false);
    // The manual add needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // findViewById checks rootView and then its descendants depth first, so a nested child such as
    // bonus_missions is found wherever it sits. If ids are duplicated, the first match in that
    // order is taken.
    missingId: {
      id = R.id.bonus_ads_container;
      LinearLayout bonusAdsContainer = rootView.findViewById(id);
      if (bonusAdsContainer == null) {
        break missingId;
      }

      id = R.id.bonus_detail_webview;
      // If no view has id bonus_detail_webview, the break fires. If one exists but is not an
      // X5WebView, the assignment throws ClassCastException instead.
      X5WebView bonusDetailWebview = rootView.findViewById(id);
      if (bonusDetailWebview == null) {
        break missingId;
      }

      id = R.id.bonus_draw;
      ThemeTextView bonusDraw = rootView.findViewById(id);
      if (bonusDraw == null) {
        break missingId;
      }

      id = R.id.bonus_draw_hint;
      TextView bonusDrawHint = rootView.findViewById(id);
      if (bonusDrawHint == null) {
        break missingId;
      }

      id = R.id.bonus_line_view;
      ThemeImageView bonusLineView = rootView.findViewById(id);
      if (bonusLineView == null) {
        break missingId;
      }

      id = R.id.bonus_missions;
      LinearLayout bonusMissions = rootView.findViewById(id);
      if (bonusMissions == null) {
        break missingId;
      }

      id = R.id.bonus_money;
      CountUpTextView bonusMoney = rootView.findViewById(id);
      if (bonusMoney == null) {
        break missingId;
      }

      id = R.id.bonus_money_unit;
      TextView bonusMoneyUnit = rootView.findViewById(id);
      if (bonusMoneyUnit == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = rootView.findViewById(id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.bonus_view;
      ScrollView bonusView = rootView.findViewById(id);
      if (bonusView == null) {
        break missingId;
      }

      // Lookups go in order, so when fr_float_ads_view is the first absent id, the exception names
      // it even if later ids are also missing.
      id = R.id.fr_float_ads_view;
      FrameLayout frFloatAdsView = rootView.findViewById(id);
      if (frFloatAdsView == null) {
        break missingId;
      }

      id = R.id.mc_item_loadmore;
      ThemeImageView mcItemLoadmore = rootView.findViewById(id);
      if (mcItemLoadmore == null) {
        break missingId;
      }

      id = R.id.url_mission_title;
      TextView urlMissionTitle = rootView.findViewById(id);
      if (urlMissionTitle == null) {
        break missingId;
      }

      id = R.id.url_mission_view;
      ThemeLinearLayout urlMissionView = rootView.findViewById(id);
      if (urlMissionView == null) {
        break missingId;
      }

      // The root cast is the last check: a layout whose root is not a ThemeRelativeLayout passes
      // every lookup and still fails here.
      return new ActivityBonusDetailBinding((ThemeRelativeLayout) rootView, bonusAdsContainer,
          bonusDetailWebview, bonusDraw, bonusDrawHint, bonusLineView, bonusMissions, bonusMoney,
          bonusMoneyUnit, bonusTitle, bonusView, frFloatAdsView, mcItemLoadmore, urlMissionTitle,
          urlMissionView);
    }
    // For an absent url_mission_view, the message is the fixed prefix followed by its
    // package:type/entry name, ending in id/url_mission_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
