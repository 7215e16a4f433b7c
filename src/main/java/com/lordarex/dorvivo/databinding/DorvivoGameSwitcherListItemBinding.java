/*
 * Binds a switcher list row that shows an icon, a money text, a title and a play button, with the
 * root LinearLayout doubling as the container. inflate creates the row from its layout, and bind
 * resolves the four child views by ID, throwing with the resource name of the first one that is
 * absent.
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

public final class DorvivoGameSwitcherListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final ThemeTextView playButton;

  @NonNull
  public final ThemeTextView title;

  /**
   * Identical to the root returned by getRoot; it comes from the root cast in bind rather than
   * from an ID.
   */
  @NonNull
  public final LinearLayout container;

  private DorvivoGameSwitcherListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView money, @NonNull ThemeTextView playButton,
      @NonNull ThemeTextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.money = money;
    this.playButton = playButton;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorvivoGameSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorvivoGameSwitcherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; pass a non-null parent whenever attachToParent
    // is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dorvivo_game_switcher_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorvivoGameSwitcherListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dorvivo_game_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_play_button;
      ThemeTextView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.dorvivo_game_title;
      ThemeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Cast after all four lookups succeed, so a missing child is reported before a wrong root
      // type could throw ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new DorvivoGameSwitcherListItemBinding((LinearLayout) rootView, icon, money, playButton,
          title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so a missing title would report
    // the dorvivo_game_title entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
