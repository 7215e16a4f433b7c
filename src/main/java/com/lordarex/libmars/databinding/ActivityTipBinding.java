/*
 * Binds the activity_tip layout, whose RelativeLayout root holds a logo image and a hint text.
 * inflate creates the tree and calls bind, which looks up both children by id in order and returns
 * an immutable holder only when both exist. The root is exposed twice: through getRoot and as
 * tipParentView.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class ActivityTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final TextView openHint;

  /**
   * Same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout tipParentView;

  private ActivityTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLogo,
      @NonNull TextView openHint, @NonNull RelativeLayout tipParentView) {
    this.rootView = rootView;
    this.iconLogo = iconLogo;
    this.openHint = openHint;
    this.tipParentView = tipParentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root rather than the parent, which
    // is what bind must receive; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_tip, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups run icon_logo then open_hint; the first miss leaves its id in id and jumps past the
    // return, so only that one view is reported even if both are absent.
    missingId: {
      id = R.id.icon_logo;
      ImageView iconLogo = rootView.findViewById(id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.open_hint;
      TextView openHint = rootView.findViewById(id);
      if (openHint == null) {
        break missingId;
      }

      // Needs no null check, because it is the root itself and cannot be missing.
      RelativeLayout tipParentView = (RelativeLayout) rootView;

      return new ActivityTipBinding((RelativeLayout) rootView, iconLogo, openHint, tipParentView);
    }
    // getResourceName turns the numeric id into a readable name for the message, e.g. a missing
    // open_hint is reported by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
