/*
 * Wraps the share-image layout: it inflates a view tree or takes an existing one, finds three
 * required child views by id, and keeps typed references to them next to the root RelativeLayout.
 * Both inflate overloads end in bind, and bind can also be called directly on a tree inflated
 * elsewhere. Every field is final, so an instance never changes after bind returns it.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class ActivityDorvivoShareImageUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout shareLoadingHint;

  @NonNull
  public final RelativeLayout shareView;

  private ActivityDorvivoShareImageUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareImage, @NonNull LinearLayout shareLoadingHint,
      @NonNull RelativeLayout shareView) {
    this.rootView = rootView;
    this.shareImage = shareImage;
    this.shareLoadingHint = shareLoadingHint;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityDorvivoShareImageUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDorvivoShareImageUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout params are built for that
    // container. Attaching is left to the explicit addView below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_dorvivo_share_image_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDorvivoShareImageUrlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.share_image;
      // findViewById searches rootView and every descendant, so share_image may sit at any depth
      // in the layout.
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_loading_hint;
      LinearLayout shareLoadingHint = rootView.findViewById(id);
      if (shareLoadingHint == null) {
        break missingId;
      }

      id = R.id.share_view;
      RelativeLayout shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDorvivoShareImageUrlBinding((RelativeLayout) rootView, shareImage,
          shareLoadingHint, shareView);
    }
    // getResourceName returns the full name in the form package:id/name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
