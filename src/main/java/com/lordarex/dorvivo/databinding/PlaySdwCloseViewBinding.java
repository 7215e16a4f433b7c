/*
 * Binds the play_sdw_close_view layout, whose RelativeLayout root is also exposed as
 * playTimeHeader, together with two children looked up by id. inflate creates the hierarchy and
 * delegates to bind. bind checks rl_close and then sdw_operates, constructing only when both exist
 * and otherwise throwing with the missing resource's name.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

/**
 * A view binding class for the layout {@code play_sdw_close_view.xml}.
 */
public final class PlaySdwCloseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout playTimeHeader;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final LinearLayout sdwOperates;

  private PlaySdwCloseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playTimeHeader, @NonNull RelativeLayout rlClose,
      @NonNull LinearLayout sdwOperates) {
    this.rootView = rootView;
    this.playTimeHeader = playTimeHeader;
    this.rlClose = rlClose;
    this.sdwOperates = sdwOperates;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySdwCloseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySdwCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.play_sdw_close_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySdwCloseViewBinding bind(@NonNull View rootView) {
    // No id is assigned before the header cast, so only the two findViewById lookups can reach the
    // error path.
    int id;
    missingId: {
      // The root view itself serves as the header
      RelativeLayout playTimeHeader = (RelativeLayout) rootView;

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.sdw_operates;
      LinearLayout sdwOperates = rootView.findViewById(id);
      if (sdwOperates == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as playTimeHeader, so both fields
      // refer to the same object.
      return new PlaySdwCloseViewBinding((RelativeLayout) rootView, playTimeHeader, rlClose,
          sdwOperates);
    }
    // A root that is not a RelativeLayout fails earlier at the header cast with
    // ClassCastException, never reaching this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
