/*
 * Wraps the libmars_double_navigation_drawer layout in typed references so callers skip repeated
 * lookups. inflate builds the view tree from the layout, adds it to a parent only on request and
 * hands it to bind, which finds each required child by id and calls the private constructor. The
 * root is itself the DrawerLayout, so getRoot() and libmarsDrawerLayout return the same object,
 * with a content container and left and right drawer frames under it. A missing child makes bind
 * throw a NullPointerException naming that id.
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

public final class LibmarsDoubleNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout libmarsContainer;

  @NonNull
  public final DrawerLayout libmarsDrawerLayout;

  @NonNull
  public final FrameLayout libmarsLeftNavigationDrawer;

  @NonNull
  public final FrameLayout libmarsRightNavigationDrawer;

  private LibmarsDoubleNavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout libmarsContainer, @NonNull DrawerLayout libmarsDrawerLayout,
      @NonNull FrameLayout libmarsLeftNavigationDrawer,
      @NonNull FrameLayout libmarsRightNavigationDrawer) {
    this.rootView = rootView;
    this.libmarsContainer = libmarsContainer;
    this.libmarsDrawerLayout = libmarsDrawerLayout;
    this.libmarsLeftNavigationDrawer = libmarsLeftNavigationDrawer;
    this.libmarsRightNavigationDrawer = libmarsRightNavigationDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsDoubleNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsDoubleNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the add below does it instead, and with attachToParent true a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.libmars_double_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsDoubleNavigationDrawerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first missing view for
    // the report after the block.
    missingId: {
      id = R.id.libmars_container;
      FrameLayout libmarsContainer = rootView.findViewById(id);
      if (libmarsContainer == null) {
        break missingId;
      }

      // Not looked up: the drawer field is the root cast directly, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      DrawerLayout libmarsDrawerLayout = (DrawerLayout) rootView;

      id = R.id.libmars_left_navigation_drawer;
      FrameLayout libmarsLeftNavigationDrawer = rootView.findViewById(id);
      if (libmarsLeftNavigationDrawer == null) {
        break missingId;
      }

      id = R.id.libmars_right_navigation_drawer;
      FrameLayout libmarsRightNavigationDrawer = rootView.findViewById(id);
      if (libmarsRightNavigationDrawer == null) {
        break missingId;
      }

      return new LibmarsDoubleNavigationDrawerBinding((DrawerLayout) rootView, libmarsContainer,
          libmarsDrawerLayout, libmarsLeftNavigationDrawer, libmarsRightNavigationDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
