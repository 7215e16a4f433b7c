/*
 * Wraps the bonus_mission_item layout so callers reach its button, title and image view through
 * typed final fields instead of doing their own id lookups. Both inflate overloads build the
 * layout and end in bind, and a caller that already holds the inflated root can call bind
 * directly. bind checks every required id in a fixed order and either returns a fully filled
 * instance or throws, so a returned binding never holds a null view.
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

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;

public final class BonusMissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusMissionButton;

  @NonNull
  public final TextView bonusMissionTitle;

  @NonNull
  public final ThemeImageView mcItemLoadmore;

  private BonusMissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusMissionButton, @NonNull TextView bonusMissionTitle,
      @NonNull ThemeImageView mcItemLoadmore) {
    this.rootView = rootView;
    this.bonusMissionButton = bonusMissionButton;
    this.bonusMissionTitle = bonusMissionTitle;
    this.mcItemLoadmore = mcItemLoadmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusMissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached; with no parent, the layout's own root layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusMissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of its type, and
    // addView does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bonus_mission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusMissionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bonus_mission_button;
      TextView bonusMissionButton = rootView.findViewById(id);
      if (bonusMissionButton == null) {
        break missingId;
      }

      id = R.id.bonus_mission_title;
      TextView bonusMissionTitle = rootView.findViewById(id);
      if (bonusMissionTitle == null) {
        break missingId;
      }

      id = R.id.mc_item_loadmore;
      ThemeImageView mcItemLoadmore = rootView.findViewById(id);
      if (mcItemLoadmore == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new BonusMissionItemBinding((LinearLayout) rootView, bonusMissionButton,
          bonusMissionTitle, mcItemLoadmore);
    }
    // Example: if the button and title are found but mc_item_loadmore is not, id still holds
    // R.id.mc_item_loadmore, and getResourceName turns it into its full package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
