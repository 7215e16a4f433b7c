/*
 * Maps the bonus_sign_item layout onto typed fields: two TextViews and two plain Views. inflate
 * builds the layout and ends in bind. bind accepts the root only after finding all four ids and
 * throws for the first one that is absent.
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

public final class BonusSignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusSignItemDay;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; callers get only base
   * View methods without a cast.
   */
  @NonNull
  public final View bonusSignItemLeft;

  @NonNull
  public final View bonusSignItemRight;

  @NonNull
  public final TextView bonusSignItemTime;

  private BonusSignItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusSignItemDay, @NonNull View bonusSignItemLeft,
      @NonNull View bonusSignItemRight, @NonNull TextView bonusSignItemTime) {
    this.rootView = rootView;
    this.bonusSignItemDay = bonusSignItemDay;
    this.bonusSignItemLeft = bonusSignItemLeft;
    this.bonusSignItemRight = bonusSignItemRight;
    this.bonusSignItemTime = bonusSignItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching false, the inflater returns the layout's own root rather than parent, which
    // is what bind expects; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.bonus_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusSignItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: day, left, right, time. An earlier gap hides whether later
      // ids exist, because only the first gap is reported.
      id = R.id.bonus_sign_item_day;
      TextView bonusSignItemDay = rootView.findViewById(id);
      if (bonusSignItemDay == null) {
        break missingId;
      }

      id = R.id.bonus_sign_item_left;
      View bonusSignItemLeft = rootView.findViewById(id);
      if (bonusSignItemLeft == null) {
        break missingId;
      }

      id = R.id.bonus_sign_item_right;
      View bonusSignItemRight = rootView.findViewById(id);
      if (bonusSignItemRight == null) {
        break missingId;
      }

      id = R.id.bonus_sign_item_time;
      TextView bonusSignItemTime = rootView.findViewById(id);
      if (bonusSignItemTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all four
      // children were found.
      return new BonusSignItemBinding((LinearLayout) rootView, bonusSignItemDay,
          bonusSignItemLeft, bonusSignItemRight, bonusSignItemTime);
    }
    // Example: if only bonus_sign_item_time is absent, the three earlier lookups succeed and id
    // ends as R.id.bonus_sign_item_time. The exception message then ends with that entry's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
