/*
 * Gives typed access to the five child views of the mission_item layout. inflate builds the
 * hierarchy from that layout and hands it to bind, and bind can also wrap a hierarchy created
 * elsewhere. Every child is looked up before construction, so a returned binding never holds a
 * null field, and the first view not found stops binding with an exception naming it.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

/**
 * A view binding class for the layout {@code mission_item.xml}.
 */
public final class MissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeTextView hintDesc;

  @NonNull
  public final ThemeTextView hintGrab;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ThemeTextView itemTitle;

  @NonNull
  public final ThemeLinearLayout itemView;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded; the
   * mc-prefixed parameters map onto the shorter field names.
   */
  private MissionItemBinding(@NonNull LinearLayout rootView, @NonNull ThemeTextView mcItemHintDesc,
      @NonNull ThemeTextView mcItemHintGrab, @NonNull ImageView mcItemIcon,
      @NonNull ThemeTextView mcItemTitle, @NonNull ThemeLinearLayout mcItemView) {
    this.rootView = rootView;
    this.hintDesc = mcItemHintDesc;
    this.hintGrab = mcItemHintGrab;
    this.itemIcon = mcItemIcon;
    this.itemTitle = mcItemTitle;
    this.itemView = mcItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters here. The view is
    // added below only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it holding the identifier of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.mc_item_hint_desc;
      ThemeTextView hintDesc = rootView.findViewById(id);
      if (hintDesc == null) {
        break missingId;
      }

      id = R.id.mc_item_hint_grab;
      ThemeTextView hintGrab = rootView.findViewById(id);
      if (hintGrab == null) {
        break missingId;
      }

      id = R.id.mc_item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.mc_item_title;
      ThemeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.mc_item_view;
      ThemeLinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new MissionItemBinding((LinearLayout) rootView, hintDesc, hintGrab, itemIcon,
          itemTitle, itemView);
    }
    // For example, if mc_item_hint_desc and mc_item_hint_grab are present but mc_item_icon is
    // absent, id holds R.id.mc_item_icon and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
