/*
 * Binds an ad item layout with a LinearLayout root that holds an image, a title, a FrameLayout for
 * video and a logo image. inflate builds the tree from R.layout.bonus_ads_item and delegates to
 * bind. bind fills the four fields in a fixed order, so a binding is returned only when every id
 * is present. Otherwise it throws, naming the first id that was not found.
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

public final class BonusAdsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final TextView adsTitle;

  /**
   * Found under R.id.iv_ads_video. It is a FrameLayout, so the layout must not declare a different
   * view class for that id.
   */
  @NonNull
  public final FrameLayout adsVideoFrame;

  /**
   * Found under R.id.tv_ads_logo and typed ImageView, so the layout must declare an image view for
   * it.
   */
  @NonNull
  public final ImageView adsLogo;

  private BonusAdsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bonusAdsImage,
      @NonNull TextView bonusAdsTitle, @NonNull FrameLayout ivAdsVideo,
      @NonNull ImageView tvAdsLogo) {
    this.rootView = rootView;
    this.adsImage = bonusAdsImage;
    this.adsTitle = bonusAdsTitle;
    this.adsVideoFrame = ivAdsVideo;
    this.adsLogo = tvAdsLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent.
    // Attachment, when requested, happens below.
    View root = inflater.inflate(R.layout.bonus_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusAdsItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new BonusAdsItemBinding((LinearLayout) rootView, bonusAdsImage, bonusAdsTitle,
          ivAdsVideo, tvAdsLogo);
    }
    // id holds the failed lookup. For example, if bonus_ads_title is missing, iv_ads_video and
    // tv_ads_logo are never searched and the message names bonus_ads_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
