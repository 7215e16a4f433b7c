/*
 * Gives typed access to the weixin_fans_item layout: a LinearLayout root with a themed bonus text,
 * an icon, progress and title texts, and an inner LinearLayout. Each inflate overload builds the
 * tree and hands it to bind. bind finds the five children by id in a fixed order and either
 * returns one immutable holder or throws at the first missing id. bind can also wrap a view that
 * was inflated elsewhere, for example a recycled list row.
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

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class WeixinFansItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeTextView wfItemBonus;

  @NonNull
  public final ImageView wfItemIcon;

  @NonNull
  public final TextView wfItemProgress;

  @NonNull
  public final TextView wfItemTitle;

  @NonNull
  public final LinearLayout wfItemView;

  /**
   * wfItemProgress and wfItemTitle are both TextView, so swapping them compiles without error but
   * puts each text in the other's slot; the argument order must match the call in bind.
   */
  private WeixinFansItemBinding(@NonNull LinearLayout rootView, @NonNull ThemeTextView wfItemBonus,
      @NonNull ImageView wfItemIcon, @NonNull TextView wfItemProgress,
      @NonNull TextView wfItemTitle, @NonNull LinearLayout wfItemView) {
    this.rootView = rootView;
    this.wfItemBonus = wfItemBonus;
    this.wfItemIcon = wfItemIcon;
    this.wfItemProgress = wfItemProgress;
    this.wfItemTitle = wfItemTitle;
    this.wfItemView = wfItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeixinFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeixinFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attachToRoot stays false, so the result is the
    // item's own root.
    View root = inflater.inflate(R.layout.weixin_fans_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeixinFansItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving the block through break skips the return, so reaching the lines after it always
    // means a lookup failed.
    missingId: {
      id = R.id.wf_item_bonus;
      ThemeTextView wfItemBonus = rootView.findViewById(id);
      if (wfItemBonus == null) {
        break missingId;
      }

      id = R.id.wf_item_icon;
      ImageView wfItemIcon = rootView.findViewById(id);
      if (wfItemIcon == null) {
        break missingId;
      }

      id = R.id.wf_item_progress;
      TextView wfItemProgress = rootView.findViewById(id);
      if (wfItemProgress == null) {
        break missingId;
      }

      id = R.id.wf_item_title;
      TextView wfItemTitle = rootView.findViewById(id);
      if (wfItemTitle == null) {
        break missingId;
      }

      // wfItemView is found by id like the other children and is kept as a separate field from the
      // root.
      id = R.id.wf_item_view;
      LinearLayout wfItemView = rootView.findViewById(id);
      if (wfItemView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new WeixinFansItemBinding((LinearLayout) rootView, wfItemBonus, wfItemIcon,
          wfItemProgress, wfItemTitle, wfItemView);
    }
    // The message uses the resolved resource name, for example the entry for wf_item_icon if that
    // lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
