/*
 * Wraps the libmars_right_navigation_drawer_activity layout, a DrawerLayout root holding a content
 * container and one navigation drawer frame, with the same fields as the single-drawer binding but
 * its own layout resource. inflate builds the tree, adds it to parent only on request and
 * delegates to bind, which finds both frames by id, reuses the root as libmarsDrawerLayout and
 * throws a NullPointerException naming the first missing id.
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

public final class LibmarsRightNavigationDrawerActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout libmarsContainer;

  @NonNull
  public final DrawerLayout libmarsDrawerLayout;

  @NonNull
  public final FrameLayout libmarsNavigationDrawer;

  private LibmarsRightNavigationDrawerActivityBinding(@NonNull DrawerLayout rootView,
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
  public static LibmarsRightNavigationDrawerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsRightNavigationDrawerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.libmars_right_navigation_drawer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsRightNavigationDrawerActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    missingId: {
      id = R.id.libmars_container;
      FrameLayout libmarsContainer = rootView.findViewById(id);
      if (libmarsContainer == null) {
        break missingId;
      }

      // The root doubles as the drawer field; a root that is not a DrawerLayout throws
      // ClassCastException, not the missing-view exception.
      DrawerLayout libmarsDrawerLayout = (DrawerLayout) rootView;

      id = R.id.libmars_navigation_drawer;
      FrameLayout libmarsNavigationDrawer = rootView.findViewById(id);
      if (libmarsNavigationDrawer == null) {
        break missingId;
      }

      return new LibmarsRightNavigationDrawerActivityBinding((DrawerLayout) rootView,
          libmarsContainer, libmarsDrawerLayout, libmarsNavigationDrawer);
    }
    // getResourceName gives a package:id/entry string, for example one ending in
    // id/libmars_navigation_drawer when only the drawer frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
