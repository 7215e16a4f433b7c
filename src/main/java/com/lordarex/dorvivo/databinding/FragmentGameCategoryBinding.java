/*
 * Inflates or wraps the fragment_game_category layout and exposes its loading tip, recycler view
 * and title list as final fields, which bind resolves after either inflate overload. The first id
 * that fails to resolve aborts with an exception naming it.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;
import com.lordarex.dorvivo.R;

public final class FragmentGameCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingTip categoryLoadingTip;

  @NonNull
  public final IRecyclerView categoryRecyclerview;

  @NonNull
  public final ListView categoryTitleList;

  /**
   * Holds the same object as the private root rather than a child found by id, so svContainer and
   * getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout svContainer;

  private FragmentGameCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingTip categoryLoadingTip, @NonNull IRecyclerView categoryRecyclerview,
      @NonNull ListView categoryTitleList, @NonNull LinearLayout svContainer) {
    this.rootView = rootView;
    this.categoryLoadingTip = categoryLoadingTip;
    this.categoryRecyclerview = categoryRecyclerview;
    this.categoryTitleList = categoryTitleList;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent, which
    // is what bind needs. If an attach is requested, it is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Only three ids are searched. A break lands on the throw with id holding the one that failed,
    // for example category_recyclerview when the loading tip was found but the recycler view was
    // not.
    missingId: {
      id = R.id.category_loading_tip;
      LoadingTip categoryLoadingTip = rootView.findViewById(id);
      if (categoryLoadingTip == null) {
        break missingId;
      }

      id = R.id.category_recyclerview;
      IRecyclerView categoryRecyclerview = rootView.findViewById(id);
      if (categoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.category_title_list;
      ListView categoryTitleList = rootView.findViewById(id);
      if (categoryTitleList == null) {
        break missingId;
      }

      // No lookup is made for svContainer. The root is cast to LinearLayout, so a root of another
      // class throws ClassCastException here, after the three lookups but before construction.
      LinearLayout svContainer = (LinearLayout) rootView;

      return new FragmentGameCategoryBinding((LinearLayout) rootView, categoryLoadingTip,
          categoryRecyclerview, categoryTitleList, svContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
