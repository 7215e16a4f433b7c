/*
 * Binds a floating recording indicator: a RelativeLayout root holding a Chronometer, an icon view,
 * a title TextView and a LinearLayout. inflate creates it from layout_floating_view, and bind
 * checks the four children in order, throwing a NullPointerException that names the first one not
 * found.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class LayoutFloatingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Chronometer recordVideoChronometer;

  /**
   * Typed as plain View, so any view class placed at record_video_icon satisfies the lookup.
   */
  @NonNull
  public final View recordVideoIcon;

  @NonNull
  public final TextView recordVideoTitle;

  @NonNull
  public final LinearLayout recordVideoView;

  private LayoutFloatingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer recordVideoChronometer, @NonNull View recordVideoIcon,
      @NonNull TextView recordVideoTitle, @NonNull LinearLayout recordVideoView) {
    this.root = rootView;
    this.recordVideoChronometer = recordVideoChronometer;
    this.recordVideoIcon = recordVideoIcon;
    this.recordVideoTitle = recordVideoTitle;
    this.recordVideoView = recordVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only when asked; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If only record_video_view is missing, the first three lookups succeed, id ends as
    // R.id.record_video_view, and the message names it.
    missingId: {
      id = R.id.record_video_chronometer;
      Chronometer recordVideoChronometer = rootView.findViewById(id);
      if (recordVideoChronometer == null) {
        break missingId;
      }

      id = R.id.record_video_icon;
      View recordVideoIcon = rootView.findViewById(id);
      if (recordVideoIcon == null) {
        break missingId;
      }

      id = R.id.record_video_title;
      TextView recordVideoTitle = rootView.findViewById(id);
      if (recordVideoTitle == null) {
        break missingId;
      }

      id = R.id.record_video_view;
      // This nested container must be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout recordVideoView = rootView.findViewById(id);
      if (recordVideoView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of layout_floating_view.
      return new LayoutFloatingViewBinding((RelativeLayout) rootView, recordVideoChronometer,
          recordVideoIcon, recordVideoTitle, recordVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
