/*
 * Binds the libmars_webview_activity layout, a RelativeLayout root containing a FrameLayout, an
 * MTWebView, an ImageView and a VerticalSwipeRefreshLayout. bind must find all four by ID before
 * it builds the object. The first miss stops the search and raises a NullPointerException with
 * that ID's resource name. The inflate overloads create the tree from the layout and always finish
 * through bind.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.VerticalSwipeRefreshLayout;
import com.lordarex.libsupport.MTWebView;

public final class LibmarsWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAds;

  @NonNull
  public final MTWebView libmarsWebview;

  @NonNull
  public final ImageView share;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeContainer;

  private LibmarsWebviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAds, @NonNull MTWebView libmarsWebview,
      @NonNull ImageView share, @NonNull VerticalSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.libmarsWebview = libmarsWebview;
    this.share = share;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsWebviewActivityBinding bind(@NonNull View rootView) {


    // Lookups run in the order banner_ads, libmars_webview, share, swipe_container. Each nested
    // check is reached only when all earlier views were found, which keeps id equal to the ID that
    // failed.
    int id = R.id.banner_ads;
    FrameLayout bannerAds = rootView.findViewById(id);
    if (bannerAds != null) {
      id = R.id.libmars_webview;
      MTWebView libmarsWebview = rootView.findViewById(id);
      if (libmarsWebview != null) {
        id = R.id.share;
        ImageView share = rootView.findViewById(id);
        if (share != null) {
          id = R.id.swipe_container;
          VerticalSwipeRefreshLayout swipeContainer = rootView.findViewById(id);
          if (swipeContainer != null) {

            // The cast assumes the layout root is a RelativeLayout. Any other root type throws a
            // ClassCastException here, after all four lookups have succeeded.
            return new LibmarsWebviewActivityBinding((RelativeLayout) rootView, bannerAds,
                libmarsWebview, share, swipeContainer);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LibmarsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.libmars_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
