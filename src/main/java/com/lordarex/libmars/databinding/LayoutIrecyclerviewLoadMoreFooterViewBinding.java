/*
 * Binds the composite load-more footer, which holds three sub-layouts for the error, loading and
 * end-of-list states, each wrapped in its own binding. Here inflate adds the layout's views
 * straight into the given parent and binds the parent itself, so the parent becomes the root. bind
 * finds each sub-layout's root by ID in a fixed order and delegates to that sub-layout's bind.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

import java.util.Objects;

public final class LayoutIrecyclerviewLoadMoreFooterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutIrecyclerviewLoadMoreFooterErrorViewBinding errorView;

  @NonNull
  public final LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding loadingView;

  @NonNull
  public final LayoutIrecyclerviewLoadMoreFooterTheEndViewBinding theEndView;

  private LayoutIrecyclerviewLoadMoreFooterViewBinding(@NonNull View rootView,
      @NonNull LayoutIrecyclerviewLoadMoreFooterErrorViewBinding errorView,
      @NonNull LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding loadingView,
      @NonNull LayoutIrecyclerviewLoadMoreFooterTheEndViewBinding theEndView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.theEndView = theEndView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrecyclerviewLoadMoreFooterViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent cannot be null, because the inflated views go into it and it is then used as the
    // binding root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.layout_irecyclerview_load_more_footer_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIrecyclerviewLoadMoreFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind throws its own exception, naming its inner ID, if this sub-layout lacks
      // its text view.
      LayoutIrecyclerviewLoadMoreFooterErrorViewBinding binding_errorView = LayoutIrecyclerviewLoadMoreFooterErrorViewBinding.bind(errorView);

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding binding_loadingView = LayoutIrecyclerviewLoadMoreFooterLoadingViewBinding.bind(loadingView);

      id = R.id.theEndView;
      View theEndView = rootView.findViewById(id);
      if (theEndView == null) {
        break missingId;
      }
      LayoutIrecyclerviewLoadMoreFooterTheEndViewBinding binding_theEndView = LayoutIrecyclerviewLoadMoreFooterTheEndViewBinding.bind(theEndView);

      return new LayoutIrecyclerviewLoadMoreFooterViewBinding(rootView, binding_errorView,
          binding_loadingView, binding_theEndView);
    }
    // id holds the first ID not found. For example, if errorView exists but loadingView does not,
    // id is R.id.loadingView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
