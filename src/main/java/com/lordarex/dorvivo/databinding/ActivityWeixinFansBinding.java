/*
 * Binds the activity_weixin_fans layout: a RelativeLayout root with a ViewPager, a LinearLayout
 * and a PagerSlidingTabStrip, all found by ID. Either inflate overload builds the tree and hands
 * it to bind. bind returns a binding only when all three are present; otherwise it throws a
 * NullPointerException that names the first missing ID. The binding only holds the views and
 * connects nothing between the tab strip and the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lordarex.dorvivo.R;

public final class ActivityWeixinFansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager weixinFansContent;

  @NonNull
  public final LinearLayout weixinFansLoading;

  @NonNull
  public final PagerSlidingTabStrip weixinFansTabs;

  private ActivityWeixinFansBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager weixinFansContent, @NonNull LinearLayout weixinFansLoading,
      @NonNull PagerSlidingTabStrip weixinFansTabs) {
    this.rootView = rootView;
    this.weixinFansContent = weixinFansContent;
    this.weixinFansLoading = weixinFansLoading;
    this.weixinFansTabs = weixinFansTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeixinFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; the manual addView attaches
    // it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weixin_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinFansBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The check order is content, then loading, then tabs. If content and tabs are both missing,
      // the message names weixin_fans_content.
      id = R.id.weixin_fans_content;
      ViewPager weixinFansContent = rootView.findViewById(id);
      if (weixinFansContent == null) {
        break missingId;
      }

      id = R.id.weixin_fans_loading;
      LinearLayout weixinFansLoading = rootView.findViewById(id);
      if (weixinFansLoading == null) {
        break missingId;
      }

      id = R.id.weixin_fans_tabs;
      // A view with this ID of another type throws ClassCastException at assignment rather than
      // reaching the missing-ID path.
      PagerSlidingTabStrip weixinFansTabs = rootView.findViewById(id);
      if (weixinFansTabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityWeixinFansBinding((RelativeLayout) rootView, weixinFansContent,
          weixinFansLoading, weixinFansTabs);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
