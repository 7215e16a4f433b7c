/*
 * Gives typed access to the video_record_list_item layout: a LinearLayout root with ten named
 * descendants, including text views for date, name, size, time, share and delete, two images, a
 * themed LinearLayout and a RelativeLayout. Either inflate overload builds the tree and passes its
 * root to bind, which finds each descendant by id in a fixed order. If every lookup succeeds, bind
 * builds one immutable holder. Otherwise it stops at the first missing id and throws a
 * NullPointerException naming it. The holder refers only to the tree it was bound to, so rebinding
 * a recycled row view means calling bind again on that view.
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
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class VideoRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeTextView videoDate;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ThemeTextView videoName;

  @NonNull
  public final ThemeLinearLayout videoParentView;

  @NonNull
  public final ImageView videoPlayIcon;

  @NonNull
  public final ThemeTextView videoShare;

  @NonNull
  public final ThemeTextView videoSize;

  @NonNull
  public final RelativeLayout videoStartView;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final ThemeTextView vieoDelete;

  /**
   * Five parameters share the type ThemeTextView and two share ImageView, so swapping arguments of
   * the same type still compiles but wires the wrong views. The order here must match the call in
   * bind.
   */
  private VideoRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeTextView videoDate, @NonNull ImageView videoIcon,
      @NonNull ThemeTextView videoName, @NonNull ThemeLinearLayout videoParentView,
      @NonNull ImageView videoPlayIcon, @NonNull ThemeTextView videoShare,
      @NonNull ThemeTextView videoSize, @NonNull RelativeLayout videoStartView,
      @NonNull TextView videoTime, @NonNull ThemeTextView vieoDelete) {
    this.rootView = rootView;
    this.videoDate = videoDate;
    this.videoIcon = videoIcon;
    this.videoName = videoName;
    this.videoParentView = videoParentView;
    this.videoPlayIcon = videoPlayIcon;
    this.videoShare = videoShare;
    this.videoSize = videoSize;
    this.videoStartView = videoStartView;
    this.videoTime = videoTime;
    this.vieoDelete = vieoDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so that the value bound
    // is the item's LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.video_record_list_item, parent, false);
    if (attachToParent) {
      // addView throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRecordListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order listed below; for example, if both video_icon and video_time were
    // missing, only video_icon would appear in the error because the block exits at the first
    // null.
    missingId: {
      id = R.id.video_date;
      ThemeTextView videoDate = rootView.findViewById(id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_name;
      ThemeTextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_parent_view;
      ThemeLinearLayout videoParentView = rootView.findViewById(id);
      if (videoParentView == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView videoPlayIcon = rootView.findViewById(id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.video_share;
      ThemeTextView videoShare = rootView.findViewById(id);
      if (videoShare == null) {
        break missingId;
      }

      id = R.id.video_size;
      ThemeTextView videoSize = rootView.findViewById(id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.video_start_view;
      RelativeLayout videoStartView = rootView.findViewById(id);
      if (videoStartView == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // The id and the field are both spelled vieo; a lookup by any other spelling would not find
      // this view.
      id = R.id.vieo_delete;
      ThemeTextView vieoDelete = rootView.findViewById(id);
      if (vieoDelete == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new VideoRecordListItemBinding((LinearLayout) rootView, videoDate, videoIcon,
          videoName, videoParentView, videoPlayIcon, videoShare, videoSize, videoStartView,
          videoTime, vieoDelete);
    }
    // The numeric id left in id is resolved to its resource name so the message points to the
    // missing view; an unresolvable id would make this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
