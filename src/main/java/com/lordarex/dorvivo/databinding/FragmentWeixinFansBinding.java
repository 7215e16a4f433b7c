/*
 * Binds the fragment_weixin_fans layout: inflate builds the tree from that layout, and bind
 * resolves a TextView and a LinearLayout by id under a RelativeLayout root and returns them as
 * final fields. A missing id throws a NullPointerException naming that id, so callers get either a
 * full binding or none.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class FragmentWeixinFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView weixinFansEmpty;

  @NonNull
  public final LinearLayout weixinFansList;

  private FragmentWeixinFansBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView weixinFansEmpty, @NonNull LinearLayout weixinFansList) {
    this.rootView = rootView;
    this.weixinFansEmpty = weixinFansEmpty;
    this.weixinFansList = weixinFansList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeixinFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeixinFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView does the attaching, so the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weixin_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeixinFansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // weixin_fans_empty is checked first, so when both views are missing the message names it
      // rather than weixin_fans_list.
      id = R.id.weixin_fans_empty;
      TextView weixinFansEmpty = (TextView) rootView.findViewById(id);
      if (weixinFansEmpty == null) {
        break missingId;
      }

      id = R.id.weixin_fans_list;
      LinearLayout weixinFansList = (LinearLayout) rootView.findViewById(id);
      if (weixinFansList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException instead of
      // the missing-view error.
      return new FragmentWeixinFansBinding((RelativeLayout) rootView, weixinFansEmpty,
          weixinFansList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
