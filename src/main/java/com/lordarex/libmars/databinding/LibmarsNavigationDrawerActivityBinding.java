/*
 * Wraps the libmars_navigation_drawer_activity layout, a DrawerLayout root holding a content
 * container and one navigation drawer frame. inflate builds the tree, attaches it to parent only
 * on request and delegates to bind, which finds both frames by id. getRoot() and
 * libmarsDrawerLayout give the same DrawerLayout, and a missing frame makes bind throw a
 * NullPointerException naming its resource, in the form package:id/entry.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LibmarsNavigationDrawerActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout libmarsContainer;

  @NonNull
  public final DrawerLayout libmarsDrawerLayout;

  @NonNull
  public final FrameLayout libmarsNavigationDrawer;

  private LibmarsNavigationDrawerActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout libmarsContainer, @NonNull DrawerLayout libmarsDrawerLayout,
      @NonNull FrameLayout libmarsNavigationDrawer) {
    this.rootView = rootView;
    this.libmarsContainer = libmarsContainer;
    this.libmarsDrawerLayout = libmarsDrawerLayout;
    this.libmarsNavigationDrawer = libmarsNavigationDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsNavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsNavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.libmars_navigation_drawer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsNavigationDrawerActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    // id is set before each lookup, so on a break it names the first frame not found; if the
    // container is missing the drawer frame is never searched.
    missingId: {
      id = R.id.libmars_container;
      FrameLayout libmarsContainer = rootView.findViewById(id);
      if (libmarsContainer == null) {
        break missingId;
      }

      // The root is reused as the drawer field without a lookup; a non-DrawerLayout root throws
      // ClassCastException.
      DrawerLayout libmarsDrawerLayout = (DrawerLayout) rootView;

      id = R.id.libmars_navigation_drawer;
      FrameLayout libmarsNavigationDrawer = rootView.findViewById(id);
      if (libmarsNavigationDrawer == null) {
        break missingId;
      }

      return new LibmarsNavigationDrawerActivityBinding((DrawerLayout) rootView, libmarsContainer,
          libmarsDrawerLayout, libmarsNavigationDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
