/*
 * Binds a dialog ad item layout with a LinearLayout root: a button and a description, a detail
 * layout, an icon, an image, a title, a video FrameLayout and a logo. inflate builds the tree from
 * R.layout.bonus_dialog_ads_item and calls bind. bind finds eight views by id in a fixed order. It
 * also passes the root itself as dialogAdsContainer, so that field and getRoot refer to the same
 * view.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class BonusDialogAdsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsButton;

  @NonNull
  public final TextView adsDesc;

  @NonNull
  public final LinearLayout adsDetailLayout;

  @NonNull
  public final ImageView adsIcon;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final TextView adsTitle;

  /**
   * Holds the layout root itself, the same object returned by getRoot, and is not looked up by id.
   */
  @NonNull
  public final LinearLayout dialogAdsContainer;

  /**
   * Found under R.id.iv_ads_video, the same id used by BonusAdsItemBinding. Lookups search only
   * the tree given to bind, so the two layouts do not conflict.
   */
  @NonNull
  public final FrameLayout adsVideoFrame;

  @NonNull
  public final ImageView adsLogo;

  private BonusDialogAdsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusAdsButton, @NonNull TextView bonusAdsDesc,
      @NonNull LinearLayout bonusAdsDetailView, @NonNull ImageView bonusAdsIcon,
      @NonNull ImageView bonusAdsImage, @NonNull TextView bonusAdsTitle,
      @NonNull LinearLayout dialogAdsContainer, @NonNull FrameLayout ivAdsVideo,
      @NonNull ImageView tvAdsLogo) {
    this.rootView = rootView;
    this.adsButton = bonusAdsButton;
    this.adsDesc = bonusAdsDesc;
    this.adsDetailLayout = bonusAdsDetailView;
    this.adsIcon = bonusAdsIcon;
    this.adsImage = bonusAdsImage;
    this.adsTitle = bonusAdsTitle;
    this.dialogAdsContainer = dialogAdsContainer;
    this.adsVideoFrame = ivAdsVideo;
    this.adsLogo = tvAdsLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusDialogAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusDialogAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because passing true would make inflate return the parent; the root is
    // attached with addView only when attachToParent is set.
    View root = inflater.inflate(R.layout.bonus_dialog_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusDialogAdsItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.bonus_ads_button;
      TextView bonusAdsButton = rootView.findViewById(id);
      if (bonusAdsButton == null) {
        break missingId;
      }

      id = R.id.bonus_ads_desc;
      TextView bonusAdsDesc = rootView.findViewById(id);
      if (bonusAdsDesc == null) {
        break missingId;
      }

      id = R.id.bonus_ads_detail_view;
      LinearLayout bonusAdsDetailView = rootView.findViewById(id);
      if (bonusAdsDetailView == null) {
        break missingId;
      }

      id = R.id.bonus_ads_icon;
      ImageView bonusAdsIcon = rootView.findViewById(id);
      if (bonusAdsIcon == null) {
        break missingId;
      }

      id = R.id.bonus_ads_image;
      ImageView bonusAdsImage = rootView.findViewById(id);
      if (bonusAdsImage == null) {
        break missingId;
      }

      id = R.id.bonus_ads_title;
      TextView bonusAdsTitle = rootView.findViewById(id);
      if (bonusAdsTitle == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so this step cannot break out of the
      // block. It also leaves id unchanged, and each later lookup sets id again before it can
      // fail.
      LinearLayout dialogAdsContainer = (LinearLayout) rootView;

      // If this lookup fails, id is R.id.iv_ads_video. The message then names that id, since the
      // root assignment above did not change it.
      id = R.id.iv_ads_video;
      FrameLayout ivAdsVideo = rootView.findViewById(id);
      if (ivAdsVideo == null) {
        break missingId;
      }

      id = R.id.tv_ads_logo;
      ImageView tvAdsLogo = rootView.findViewById(id);
      if (tvAdsLogo == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView parameter. Both arguments are the
      // same LinearLayout, and a non-LinearLayout root would already have thrown
      // ClassCastException above.
      return new BonusDialogAdsItemBinding((LinearLayout) rootView, bonusAdsButton, bonusAdsDesc,
          bonusAdsDetailView, bonusAdsIcon, bonusAdsImage, bonusAdsTitle, dialogAdsContainer,
          ivAdsVideo, tvAdsLogo);
    }
    // id holds the first failed lookup. For example, if bonus_ads_icon is missing, bonus_ads_image
    // and every later id are never searched, and the message names bonus_ads_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
