/*
 * Maps the mission_section_title layout onto four typed fields: a dot image, a title text, a
 * TextView used as a title icon, and an inner ThemeLinearLayout. Instances come from bind, either
 * directly or through inflate, and bind only constructs once every child has been found. The root
 * is exposed through getRoot as a ThemeLinearLayout, so the layout's root element must be of that
 * type.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

/**
 * A view binding class for the layout {@code mission_section_title.xml}.
 */
public final class MissionSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView chapterMarkDot;

  @NonNull
  public final ThemeTextView missionTitle;

  @NonNull
  public final TextView missionTitleIcon;

  @NonNull
  public final ThemeLinearLayout missionTitleView;

  /**
   * Unlike the other bindings, each parameter name matches its field name directly.
   */
  private MissionSectionTitleBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ImageView chapterMarkDot, @NonNull ThemeTextView missionTitle,
      @NonNull TextView missionTitleIcon, @NonNull ThemeLinearLayout missionTitleView) {
    this.rootView = rootView;
    this.chapterMarkDot = chapterMarkDot;
    this.missionTitle = missionTitle;
    this.missionTitleIcon = missionTitleIcon;
    this.missionTitleView = missionTitleView;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to resolve layout parameters. The inflater
    // returns the new root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.mission_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSectionTitleBinding bind(@NonNull View rootView) {
    // Holds the identifier being resolved so that the code after the block can name the failing
    // view.
    int id;
    missingId: {
      id = R.id.chapter_mark_dot;
      ImageView chapterMarkDot = rootView.findViewById(id);
      if (chapterMarkDot == null) {
        break missingId;
      }

      id = R.id.mission_title;
      ThemeTextView missionTitle = rootView.findViewById(id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.mission_title_icon;
      // The icon is bound as a plain TextView, not a ThemeTextView. A view with this id must still
      // be a TextView or a subclass, or the assignment throws ClassCastException.
      TextView missionTitleIcon = rootView.findViewById(id);
      if (missionTitleIcon == null) {
        break missingId;
      }

      id = R.id.mission_title_view;
      ThemeLinearLayout missionTitleView = rootView.findViewById(id);
      if (missionTitleView == null) {
        break missingId;
      }

      return new MissionSectionTitleBinding((ThemeLinearLayout) rootView, chapterMarkDot,
          missionTitle, missionTitleIcon, missionTitleView);
    }
    // Example: if chapter_mark_dot and mission_title resolve but mission_title_icon does not, the
    // break leaves id at R.id.mission_title_icon and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
