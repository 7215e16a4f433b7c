/*
 * Binds game_category_title_item, whose root LinearLayout is exposed twice, once as the root and
 * once as categoryTitleView, next to two children found by id. bind looks up the two children,
 * throwing a NullPointerException that names the first absent id, and then wraps the root without
 * any lookup.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class GameCategoryTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View categorySelectedView;

  @NonNull
  public final TextView categoryTitle;

  /**
   * This is the same object as rootView, so changes made through either field act on one view.
   */
  @NonNull
  public final LinearLayout categoryTitleView;

  private GameCategoryTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull View categorySelectedView, @NonNull TextView categoryTitle,
      @NonNull LinearLayout categoryTitleview) {
    this.rootView = rootView;
    this.categorySelectedView = categorySelectedView;
    this.categoryTitle = categoryTitle;
    this.categoryTitleView = categoryTitleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCategoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCategoryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_category_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCategoryTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.category_selected_view;
      // Kept as a plain View with no cast, so a view of any type with this id is accepted.
      View categorySelectedView = rootView.findViewById(id);
      if (categorySelectedView == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = (TextView) rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The root is reused directly instead of being found by id, so this step can never leave the
      // block and does not change id.
      LinearLayout categoryTitleview = (LinearLayout) rootView;

      return new GameCategoryTitleItemBinding((LinearLayout) rootView, categorySelectedView,
          categoryTitle, categoryTitleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
