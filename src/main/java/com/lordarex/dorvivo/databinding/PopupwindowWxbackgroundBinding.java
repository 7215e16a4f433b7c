/*
 * Binds a popup whose LinearLayout root doubles as the rdBackground field and holds a close image,
 * an open image and a result text. bind takes the root as the background without a lookup, then
 * resolves the other three by ID and throws with the name of the first missing ID. inflate loads
 * the layout and calls bind.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class PopupwindowWxbackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rdBackground;

  @NonNull
  public final ImageView rdClose;

  @NonNull
  public final ImageView rdGrabOpen;

  @NonNull
  public final TextView rdGrabResult;

  private PopupwindowWxbackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rdBackground, @NonNull ImageView rdClose,
      @NonNull ImageView rdGrabOpen, @NonNull TextView rdGrabResult) {
    this.rootView = rootView;
    this.rdBackground = rdBackground;
    this.rdClose = rdClose;
    this.rdGrabOpen = rdGrabOpen;
    this.rdGrabResult = rdGrabResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowWxbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowWxbackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_wxbackground, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent there would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowWxbackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken with a cast instead of a lookup, so it needs no null check. A root that
      // is not a LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout rdBackground = (LinearLayout) rootView;

      id = R.id.rd_close;
      ImageView rdClose = rootView.findViewById(id);
      if (rdClose == null) {
        break missingId;
      }

      id = R.id.rd_grab_open;
      ImageView rdGrabOpen = rootView.findViewById(id);
      if (rdGrabOpen == null) {
        break missingId;
      }

      id = R.id.rd_grab_result;
      TextView rdGrabResult = rootView.findViewById(id);
      if (rdGrabResult == null) {
        break missingId;
      }

      return new PopupwindowWxbackgroundBinding((LinearLayout) rootView, rdBackground, rdClose,
          rdGrabOpen, rdGrabResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
