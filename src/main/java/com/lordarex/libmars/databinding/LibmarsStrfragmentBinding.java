/*
 * Holds typed references to the views of the libmars_strfragment layout, whose root is a
 * SwipeRefreshLayout containing a ViewStub and a LoadingTip. Callers either call inflate, which
 * builds the layout and then calls bind, or pass an already inflated root to bind directly. bind
 * looks up each required child by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;

public final class LibmarsStrfragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewStub libmarsStrContainer;

  @NonNull
  public final SwipeRefreshLayout libmarsStrRefreshLayout;

  @NonNull
  public final LoadingTip loadedTip;

  private LibmarsStrfragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewStub libmarsStrContainer, @NonNull SwipeRefreshLayout libmarsStrRefreshLayout,
      @NonNull LoadingTip loadedTip) {
    this.rootView = rootView;
    this.libmarsStrContainer = libmarsStrContainer;
    // This is the same object as rootView, because bind passes the cast root for both arguments.
    this.libmarsStrRefreshLayout = libmarsStrRefreshLayout;
    this.loadedTip = loadedTip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsStrfragmentBinding bind(@NonNull View rootView) {


    // id is reassigned before every lookup, so when a lookup returns null it still holds that
    // view's ID for the error message below.
    int id = R.id.libmars_str_container;
    ViewStub libmarsStrContainer = rootView.findViewById(id);
    if (libmarsStrContainer != null) {
      SwipeRefreshLayout libmarsStrRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.loadedTip;
      LoadingTip loadedTip = rootView.findViewById(id);
      if (loadedTip != null) {

        return new LibmarsStrfragmentBinding((SwipeRefreshLayout) rootView, libmarsStrContainer,
            libmarsStrRefreshLayout, loadedTip);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LibmarsStrfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsStrfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and attaching is done
    // separately below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.libmars_strfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
