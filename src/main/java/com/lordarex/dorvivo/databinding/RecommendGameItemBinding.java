/*
 * Gives typed access to the recommend_game_item layout: a LinearLayout root holding an icon, a
 * name text and a themed play text. Either inflate overload builds the view tree and passes its
 * root to bind, which finds each child by id and wraps all of them in one holder. bind can also be
 * called on its own for a view that is already inflated. The holder's fields are final, so it
 * stays tied to the one tree it was bound to.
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

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class RecommendGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recommendGameIcon;

  @NonNull
  public final TextView recommendGameName;

  @NonNull
  public final ThemeTextView recommendGamePlay;

  private RecommendGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recommendGameIcon, @NonNull TextView recommendGameName,
      @NonNull ThemeTextView recommendGamePlay) {
    this.rootView = rootView;
    this.recommendGameIcon = recommendGameIcon;
    this.recommendGameName = recommendGameName;
    this.recommendGamePlay = recommendGamePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater use the parent's layout params
    // without attaching; attaching is done below so that the returned root is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.recommend_game_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException; the
      // one-argument overload avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGameItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The checks run in a fixed order and the first miss leaves the block, so if several views are
    // missing only the first is reported.
    missingId: {
      id = R.id.recommend_game_icon;
      ImageView recommendGameIcon = rootView.findViewById(id);
      if (recommendGameIcon == null) {
        break missingId;
      }

      id = R.id.recommend_game_name;
      TextView recommendGameName = rootView.findViewById(id);
      if (recommendGameName == null) {
        break missingId;
      }

      id = R.id.recommend_game_play;
      ThemeTextView recommendGamePlay = rootView.findViewById(id);
      if (recommendGamePlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new RecommendGameItemBinding((LinearLayout) rootView, recommendGameIcon,
          recommendGameName, recommendGamePlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
