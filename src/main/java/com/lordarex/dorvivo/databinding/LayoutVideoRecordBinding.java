/*
 * Binds a video recording overlay: a RelativeLayout root with a countdown TextView, a record
 * TextView, a RoundedLayout preview, close and shortcut ImageViews, a share TextView and a nested
 * RelativeLayout shortcut container. inflate builds it from layout_video_record, and bind checks
 * seven ids in order and fails on the first one missing. videoRecordView is not looked up; it is
 * the root itself, so it and getRoot return the same object.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.widget.RoundedLayout;
import com.lordarex.dorvivo.R;

public final class LayoutVideoRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView floatCountdown;

  @NonNull
  public final TextView myVideoRecord;

  @NonNull
  public final RoundedLayout videoPreview;

  @NonNull
  public final ImageView videoPreviewClose;

  @NonNull
  public final TextView videoPreviewShare;

  @NonNull
  public final ImageView videoPreviewShortcut;

  @NonNull
  public final RelativeLayout videoPreviewShortcutView;

  /**
   * Holds the same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout videoRecordView;

  private LayoutVideoRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView floatCountdown, @NonNull TextView myVideoRecord,
      @NonNull RoundedLayout videoPreview, @NonNull ImageView videoPreviewClose,
      @NonNull TextView videoPreviewShare, @NonNull ImageView videoPreviewShortcut,
      @NonNull RelativeLayout videoPreviewShortcutView, @NonNull RelativeLayout videoRecordView) {
    this.root = rootView;
    this.floatCountdown = floatCountdown;
    this.myVideoRecord = myVideoRecord;
    this.videoPreview = videoPreview;
    this.videoPreviewClose = videoPreviewClose;
    this.videoPreviewShare = videoPreviewShare;
    this.videoPreviewShortcut = videoPreviewShortcut;
    this.videoPreviewShortcutView = videoPreviewShortcutView;
    this.videoRecordView = videoRecordView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Seven lookups run in order; if video_preview_share is absent, the four before it succeed and
    // the message names video_preview_share.
    missingId: {
      id = R.id.float_countdown;
      TextView floatCountdown = rootView.findViewById(id);
      if (floatCountdown == null) {
        break missingId;
      }

      id = R.id.my_video_record;
      TextView myVideoRecord = rootView.findViewById(id);
      if (myVideoRecord == null) {
        break missingId;
      }

      id = R.id.video_preview;
      RoundedLayout videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.video_preview_close;
      ImageView videoPreviewClose = rootView.findViewById(id);
      if (videoPreviewClose == null) {
        break missingId;
      }

      id = R.id.video_preview_share;
      TextView videoPreviewShare = rootView.findViewById(id);
      if (videoPreviewShare == null) {
        break missingId;
      }

      // The shortcut image and its container below are separate ids with different types, an
      // ImageView and a RelativeLayout.
      id = R.id.video_preview_shortcut;
      ImageView videoPreviewShortcut = rootView.findViewById(id);
      if (videoPreviewShortcut == null) {
        break missingId;
      }

      id = R.id.video_preview_shortcut_view;
      RelativeLayout videoPreviewShortcutView = rootView.findViewById(id);
      if (videoPreviewShortcutView == null) {
        break missingId;
      }

      // The record view is the root layout itself.
      RelativeLayout videoRecordView = (RelativeLayout) rootView;

      // rootView is passed twice, once as root and once as videoRecordView.
      return new LayoutVideoRecordBinding((RelativeLayout) rootView, floatCountdown, myVideoRecord,
          videoPreview, videoPreviewClose, videoPreviewShare, videoPreviewShortcut,
          videoPreviewShortcutView, videoRecordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
