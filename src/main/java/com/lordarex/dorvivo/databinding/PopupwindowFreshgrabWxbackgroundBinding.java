/*
 * Binds a popup made of three images on a RelativeLayout root: a background, a close control and a
 * grab control. The layout is inflated and passed to bind, which checks the three IDs in order and
 * throws, naming the first one missing. Otherwise the references stay fixed for the life of the
 * instance.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class PopupwindowFreshgrabWxbackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgFresh;

  @NonNull
  public final ImageView rdClose;

  @NonNull
  public final ImageView rdGrab;

  private PopupwindowFreshgrabWxbackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgFresh, @NonNull ImageView rdClose, @NonNull ImageView rdGrab) {
    this.rootView = rootView;
    this.bgFresh = bgFresh;
    this.rdClose = rdClose;
    this.rdGrab = rdGrab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowFreshgrabWxbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowFreshgrabWxbackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on by addView rather than by the inflater, which always receives
    // false here.
    View root = inflater.inflate(R.layout.popupwindow_freshgrab_wxbackground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowFreshgrabWxbackgroundBinding bind(@NonNull View rootView) {
    int id;
    // All three children are typed as ImageView. A view with a matching ID but an unrelated type
    // passes the null check and then fails with ClassCastException at the assignment.
    missingId: {
      id = R.id.bg_fresh;
      ImageView bgFresh = rootView.findViewById(id);
      if (bgFresh == null) {
        break missingId;
      }

      id = R.id.rd_close;
      ImageView rdClose = rootView.findViewById(id);
      if (rdClose == null) {
        break missingId;
      }

      id = R.id.rd_grab;
      ImageView rdGrab = rootView.findViewById(id);
      if (rdGrab == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new PopupwindowFreshgrabWxbackgroundBinding((RelativeLayout) rootView, bgFresh,
          rdClose, rdGrab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
