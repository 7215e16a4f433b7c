/*
 * Holds typed references to the views of the dorvivo_game_center_banner_icon_play_item layout.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each child by
 * ID and throws a NullPointerException naming the first ID it cannot find, so the private
 * constructor runs only when every view was found. As a result, all nine fields of any instance
 * are non-null, and the root LinearLayout appears twice: as rootView, which getRoot returns, and
 * as dorvivoGameBoutique.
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

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DorvivoGameCenterBannerIconPlayItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to dorvivoGameBoutique, so the
   * two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dorvivoGameBoutique;

  @NonNull
  public final ImageView dorvivoGameBoutiqueBigIcon;

  @NonNull
  public final LinearLayout dorvivoGameBoutiqueDetails;

  @NonNull
  public final ThemeTextView dorvivoGameBoutiqueHint;

  @NonNull
  public final ImageView dorvivoGameBoutiqueIcon;

  @NonNull
  public final ThemeTextView dorvivoGameBoutiqueName;

  @NonNull
  public final ThemeTextView dorvivoGameBoutiquePlay;

  @NonNull
  public final ThemeTextView dorvivoGameBoutiqueTitle;

  /**
   * Reachable only from bind, which has already null-checked every argument, so values are stored
   * as given with no further checks.
   */
  private DorvivoGameCenterBannerIconPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dorvivoGameBoutique, @NonNull ImageView dorvivoGameBoutiqueBigIcon,
      @NonNull LinearLayout dorvivoGameBoutiqueDetails, @NonNull ThemeTextView dorvivoGameBoutiqueHint,
      @NonNull ImageView dorvivoGameBoutiqueIcon, @NonNull ThemeTextView dorvivoGameBoutiqueName,
      @NonNull ThemeTextView dorvivoGameBoutiquePlay, @NonNull ThemeTextView dorvivoGameBoutiqueTitle) {
    this.rootView = rootView;
    this.dorvivoGameBoutique = dorvivoGameBoutique;
    this.dorvivoGameBoutiqueBigIcon = dorvivoGameBoutiqueBigIcon;
    this.dorvivoGameBoutiqueDetails = dorvivoGameBoutiqueDetails;
    this.dorvivoGameBoutiqueHint = dorvivoGameBoutiqueHint;
    this.dorvivoGameBoutiqueIcon = dorvivoGameBoutiqueIcon;
    this.dorvivoGameBoutiqueName = dorvivoGameBoutiqueName;
    this.dorvivoGameBoutiquePlay = dorvivoGameBoutiquePlay;
    this.dorvivoGameBoutiqueTitle = dorvivoGameBoutiqueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameCenterBannerIconPlayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes stay unapplied until a caller adds the view to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameCenterBannerIconPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params that match it. Attaching
    // happens by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.dorvivo_game_center_banner_icon_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameCenterBannerIconPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried. The code after the block reports that ID, so the first absent view in this fixed
    // order is the one named.
    missingId: {
      // The root itself doubles as the dorvivoGameBoutique field, so bind only works on a view whose
      // root is a LinearLayout; any other root fails this cast with a ClassCastException.
      LinearLayout dorvivoGameBoutique = (LinearLayout) rootView;

      id = R.id.dorvivo_game_boutique_big_icon;
      // findViewById searches the root and its descendants, and its generic result is cast to
      // ImageView here. A view with this ID but of another class therefore throws a
      // ClassCastException instead of reaching the null check.
      ImageView dorvivoGameBoutiqueBigIcon = rootView.findViewById(id);
      if (dorvivoGameBoutiqueBigIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_details;
      LinearLayout dorvivoGameBoutiqueDetails = rootView.findViewById(id);
      if (dorvivoGameBoutiqueDetails == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_hint;
      ThemeTextView dorvivoGameBoutiqueHint = rootView.findViewById(id);
      if (dorvivoGameBoutiqueHint == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_icon;
      ImageView dorvivoGameBoutiqueIcon = rootView.findViewById(id);
      if (dorvivoGameBoutiqueIcon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_name;
      ThemeTextView dorvivoGameBoutiqueName = rootView.findViewById(id);
      if (dorvivoGameBoutiqueName == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_play;
      ThemeTextView dorvivoGameBoutiquePlay = rootView.findViewById(id);
      if (dorvivoGameBoutiquePlay == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_boutique_title;
      ThemeTextView dorvivoGameBoutiqueTitle = rootView.findViewById(id);
      if (dorvivoGameBoutiqueTitle == null) {
        break missingId;
      }

      return new DorvivoGameCenterBannerIconPlayItemBinding((LinearLayout) rootView, dorvivoGameBoutique,
          dorvivoGameBoutiqueBigIcon, dorvivoGameBoutiqueDetails, dorvivoGameBoutiqueHint,
          dorvivoGameBoutiqueIcon, dorvivoGameBoutiqueName, dorvivoGameBoutiquePlay,
          dorvivoGameBoutiqueTitle);
    }
    // Reached only through a break. getResourceName gives package:type/name form, so if the hint
    // view is absent the message ends in id/dorvivo_game_boutique_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
