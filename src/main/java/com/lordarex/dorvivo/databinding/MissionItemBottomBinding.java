/*
 * Binds the mission_item_bottom layout, a ThemeLinearLayout holding two ThemeView separators and a
 * ThemeImageView underline, to typed fields. The inflate overloads create the hierarchy and pass
 * it to bind, which resolves all three children in a fixed order before constructing. A missing
 * child ends binding with a NullPointerException carrying its resource name, so callers never
 * receive a partly filled binding.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeView;
import com.lordarex.dorvivo.R;

/**
 * A view binding class for the layout {@code mission_item_bottom.xml}.
 */
public final class MissionItemBottomBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ThemeView gameSegmentationBlock;

  @NonNull
  public final ThemeView segmentationBlock;

  @NonNull
  public final ThemeImageView underline;

  /**
   * Field names drop the mission-items part of the parameter names; for example,
   * gameMissionItemsSegmentationBlock becomes gameSegmentationBlock.
   */
  private MissionItemBottomBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ThemeView gameMissionItemsSegmentationBlock,
      @NonNull ThemeView missionItemsSegmentationBlock,
      @NonNull ThemeImageView missionItemsUnderline) {
    this.rootView = rootView;
    this.gameSegmentationBlock = gameMissionItemsSegmentationBlock;
    this.segmentationBlock = missionItemsSegmentationBlock;
    this.underline = missionItemsUnderline;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added afterwards, so the same path serves both
    // callers that attach and callers that do not; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionItemBottomBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips construction and jumps to the error path. id at that
    // point names the lookup that returned null.
    missingId: {
      id = R.id.game_mission_items_segmentation_block;
      ThemeView gameSegmentationBlock = rootView.findViewById(id);
      if (gameSegmentationBlock == null) {
        break missingId;
      }

      id = R.id.mission_items_segmentation_block;
      ThemeView segmentationBlock = rootView.findViewById(id);
      if (segmentationBlock == null) {
        break missingId;
      }

      id = R.id.mission_items_underline;
      ThemeImageView underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // Casting the root to ThemeLinearLayout requires the root element of the bound hierarchy to
      // be that type, or a ClassCastException results.
      return new MissionItemBottomBinding((ThemeLinearLayout) rootView, gameSegmentationBlock,
          segmentationBlock, underline);
    }
    // Lookups run in the order game_mission_items_segmentation_block,
    // mission_items_segmentation_block, mission_items_underline, so when several are missing the
    // earliest in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
