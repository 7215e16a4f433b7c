/*
 * Gives typed access to the search_custom_view layout: a RelativeLayout root holding a themed
 * clear button, an EditText and an inner LinearLayout. Both inflate overloads build the tree and
 * hand the root to bind, which finds the three children by id and fails on the first one that is
 * absent. A caller can also call bind on an existing view. The resulting holder is immutable and
 * refers only to the tree it was bound to.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;

public final class SearchCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeImageView btnClearSearchText;

  @NonNull
  public final EditText scEditText;

  @NonNull
  public final LinearLayout searchView;

  private SearchCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeImageView btnClearSearchText, @NonNull EditText scEditText,
      @NonNull LinearLayout searchView) {
    this.rootView = rootView;
    this.btnClearSearchText = btnClearSearchText;
    this.scEditText = scEditText;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToRoot is false; this keeps the returned
    // root as the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.search_custom_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCustomViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup jumps past the return, leaving id set to the view that was not found.
    missingId: {
      id = R.id.btn_clear_search_text;
      ThemeImageView btnClearSearchText = rootView.findViewById(id);
      if (btnClearSearchText == null) {
        break missingId;
      }

      id = R.id.sc_edit_text;
      EditText scEditText = rootView.findViewById(id);
      if (scEditText == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // bind throws ClassCastException if the root is not a RelativeLayout, even after all three
      // children are found.
      return new SearchCustomViewBinding((RelativeLayout) rootView, btnClearSearchText, scEditText,
          searchView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id it cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
