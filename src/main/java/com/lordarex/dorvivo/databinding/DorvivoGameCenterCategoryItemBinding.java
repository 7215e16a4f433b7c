/*
 * Binds the dorvivo_game_center_category_item layout: one ThemeTextView title plus six numbered
 * sets, each made of a ThemeLinearLayout, an ImageView and a TextView that share a numeric suffix.
 * Both inflate overloads funnel into bind. bind performs nineteen ID lookups and throws a
 * NullPointerException naming the first missing ID before the private constructor is ever reached,
 * so a constructed instance has no null fields. The root LinearLayout is exposed both through
 * getRoot and as dorvivoGameCategory. Callers that fill one numbered set use the three fields with
 * the same suffix, for example dorvivoGameCategoryView3, dorvivoGameTypeCategoryIcon3 and
 * dorvivoGameTypeCategoryName3.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DorvivoGameCenterCategoryItemBinding implements ViewBinding {
  /**
   * Same object as dorvivoGameCategory, because bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dorvivoGameCategory;

  /**
   * Containers numbered 1 to 6. Each number matches the suffix of the R.id constant bind reads it
   * from, dorvivo_game_category_view_1 through dorvivo_game_category_view_6.
   */
  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView1;

  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView2;

  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView3;

  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView4;

  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView5;

  @NonNull
  public final ThemeLinearLayout dorvivoGameCategoryView6;

  @NonNull
  public final ThemeTextView dorvivoGameCategoryTitle;

  /**
   * Icons 1 to 6, resolved from dorvivo_game_type_category_icon_1 through _6. They are looked up
   * only after all six containers have been found.
   */
  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon1;

  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon2;

  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon3;

  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon4;

  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon5;

  @NonNull
  public final ImageView dorvivoGameTypeCategoryIcon6;

  /**
   * Declared as plain TextView, unlike the ThemeTextView title, so bind accepts any TextView or
   * subclass under these IDs.
   */
  @NonNull
  public final TextView dorvivoGameTypeCategoryName1;

  @NonNull
  public final TextView dorvivoGameTypeCategoryName2;

  @NonNull
  public final TextView dorvivoGameTypeCategoryName3;

  @NonNull
  public final TextView dorvivoGameTypeCategoryName4;

  @NonNull
  public final TextView dorvivoGameTypeCategoryName5;

  @NonNull
  public final TextView dorvivoGameTypeCategoryName6;

  /**
   * Twenty-one parameters, many of the same type. The call in bind must list them in exactly this
   * order, with the title before the six containers. Swapping two ThemeLinearLayout or two
   * ImageView arguments still compiles but wires fields to the wrong views.
   */
  private DorvivoGameCenterCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dorvivoGameCategory,
      @NonNull ThemeTextView dorvivoGameCategoryTitle,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView1,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView2,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView3,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView4,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView5,
      @NonNull ThemeLinearLayout dorvivoGameCategoryView6,
      @NonNull ImageView dorvivoGameTypeCategoryIcon1,
      @NonNull ImageView dorvivoGameTypeCategoryIcon2,
      @NonNull ImageView dorvivoGameTypeCategoryIcon3,
      @NonNull ImageView dorvivoGameTypeCategoryIcon4,
      @NonNull ImageView dorvivoGameTypeCategoryIcon5,
      @NonNull ImageView dorvivoGameTypeCategoryIcon6,
      @NonNull TextView dorvivoGameTypeCategoryName1,
      @NonNull TextView dorvivoGameTypeCategoryName2,
      @NonNull TextView dorvivoGameTypeCategoryName3,
      @NonNull TextView dorvivoGameTypeCategoryName4,
      @NonNull TextView dorvivoGameTypeCategoryName5,
      @NonNull TextView dorvivoGameTypeCategoryName6) {
    // Assignment order here differs from parameter order and has no effect, since each field takes
    // the parameter of the same name.
    this.rootView = rootView;
    this.dorvivoGameCategory = dorvivoGameCategory;
    this.dorvivoGameCategoryView1 = dorvivoGameCategoryView1;
    this.dorvivoGameCategoryView2 = dorvivoGameCategoryView2;
    this.dorvivoGameCategoryView3 = dorvivoGameCategoryView3;
    this.dorvivoGameCategoryView4 = dorvivoGameCategoryView4;
    this.dorvivoGameCategoryTitle = dorvivoGameCategoryTitle;
    this.dorvivoGameCategoryView5 = dorvivoGameCategoryView5;
    this.dorvivoGameCategoryView6 = dorvivoGameCategoryView6;
    this.dorvivoGameTypeCategoryIcon1 = dorvivoGameTypeCategoryIcon1;
    this.dorvivoGameTypeCategoryIcon2 = dorvivoGameTypeCategoryIcon2;
    this.dorvivoGameTypeCategoryIcon3 = dorvivoGameTypeCategoryIcon3;
    this.dorvivoGameTypeCategoryIcon4 = dorvivoGameTypeCategoryIcon4;
    this.dorvivoGameTypeCategoryIcon5 = dorvivoGameTypeCategoryIcon5;
    this.dorvivoGameTypeCategoryIcon6 = dorvivoGameTypeCategoryIcon6;
    this.dorvivoGameTypeCategoryName1 = dorvivoGameTypeCategoryName1;
    this.dorvivoGameTypeCategoryName2 = dorvivoGameTypeCategoryName2;
    this.dorvivoGameTypeCategoryName3 = dorvivoGameTypeCategoryName3;
    this.dorvivoGameTypeCategoryName4 = dorvivoGameTypeCategoryName4;
    this.dorvivoGameTypeCategoryName5 = dorvivoGameTypeCategoryName5;
    this.dorvivoGameTypeCategoryName6 = dorvivoGameTypeCategoryName6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done manually just below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dorvivo_game_center_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. Lookups
    // run in this order: title, containers 1 to 6, icons 1 to 6, then names 1 to 6.
    missingId: {
      // The root view is also exposed as dorvivoGameCategory; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout dorvivoGameCategory = (LinearLayout) rootView;

      id = R.id.dorvivo_game_category_title;
      // findViewById returns the first match among the root and its descendants. The result is
      // cast to the declared type on assignment, so a view of a different class under this ID
      // throws a ClassCastException rather than a NullPointerException.
      ThemeTextView dorvivoGameCategoryTitle = rootView.findViewById(id);
      if (dorvivoGameCategoryTitle == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_1;
      ThemeLinearLayout dorvivoGameCategoryView1 = rootView.findViewById(id);
      if (dorvivoGameCategoryView1 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_2;
      ThemeLinearLayout dorvivoGameCategoryView2 = rootView.findViewById(id);
      if (dorvivoGameCategoryView2 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_3;
      ThemeLinearLayout dorvivoGameCategoryView3 = rootView.findViewById(id);
      if (dorvivoGameCategoryView3 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_4;
      ThemeLinearLayout dorvivoGameCategoryView4 = rootView.findViewById(id);
      if (dorvivoGameCategoryView4 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_5;
      ThemeLinearLayout dorvivoGameCategoryView5 = rootView.findViewById(id);
      if (dorvivoGameCategoryView5 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_category_view_6;
      ThemeLinearLayout dorvivoGameCategoryView6 = rootView.findViewById(id);
      if (dorvivoGameCategoryView6 == null) {
        break missingId;
      }

      // Because all containers are checked first, a layout missing both
      // dorvivo_game_category_view_2 and dorvivo_game_type_category_icon_1 reports only the
      // container.
      id = R.id.dorvivo_game_type_category_icon_1;
      ImageView dorvivoGameTypeCategoryIcon1 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_icon_2;
      ImageView dorvivoGameTypeCategoryIcon2 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon2 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_icon_3;
      ImageView dorvivoGameTypeCategoryIcon3 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon3 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_icon_4;
      ImageView dorvivoGameTypeCategoryIcon4 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon4 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_icon_5;
      ImageView dorvivoGameTypeCategoryIcon5 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon5 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_icon_6;
      ImageView dorvivoGameTypeCategoryIcon6 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryIcon6 == null) {
        break missingId;
      }

      // Names are checked last, so one of these IDs is reported only when every earlier view was
      // found.
      id = R.id.dorvivo_game_type_category_name_1;
      TextView dorvivoGameTypeCategoryName1 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName1 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_name_2;
      TextView dorvivoGameTypeCategoryName2 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName2 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_name_3;
      TextView dorvivoGameTypeCategoryName3 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName3 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_name_4;
      TextView dorvivoGameTypeCategoryName4 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName4 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_name_5;
      TextView dorvivoGameTypeCategoryName5 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName5 == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_type_category_name_6;
      TextView dorvivoGameTypeCategoryName6 = rootView.findViewById(id);
      if (dorvivoGameTypeCategoryName6 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root is cast again for the rootView
      // parameter and is passed alongside dorvivoGameCategory, which is already the same object.
      return new DorvivoGameCenterCategoryItemBinding((LinearLayout) rootView, dorvivoGameCategory,
          dorvivoGameCategoryTitle, dorvivoGameCategoryView1, dorvivoGameCategoryView2,
          dorvivoGameCategoryView3, dorvivoGameCategoryView4, dorvivoGameCategoryView5,
          dorvivoGameCategoryView6, dorvivoGameTypeCategoryIcon1, dorvivoGameTypeCategoryIcon2,
          dorvivoGameTypeCategoryIcon3, dorvivoGameTypeCategoryIcon4, dorvivoGameTypeCategoryIcon5,
          dorvivoGameTypeCategoryIcon6, dorvivoGameTypeCategoryName1, dorvivoGameTypeCategoryName2,
          dorvivoGameTypeCategoryName3, dorvivoGameTypeCategoryName4, dorvivoGameTypeCategoryName5,
          dorvivoGameTypeCategoryName6);
    }
    // Only reachable through a break. id holds the first missing ID, which getResourceName expands
    // to package:type/name form, for example one ending in id/dorvivo_game_type_category_name_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
