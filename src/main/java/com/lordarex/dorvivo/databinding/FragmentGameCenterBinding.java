/*
 * Inflates or wraps the game-center layout, whose root is a NestedScrollView holding a GameView.
 * bind treats the root itself as the container and only searches for the GameView. The resulting
 * binding holds the root twice, once privately and once as gameCenterContainer.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cmcm.cmgame.GameView;
import com.lordarex.dorvivo.R;

public final class FragmentGameCenterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final NestedScrollView gameCenterContainer;

  @NonNull
  public final GameView gameView;

  private FragmentGameCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView gameCenterContainer, @NonNull GameView gameView) {
    this.rootView = rootView;
    this.gameCenterContainer = gameCenterContainer;
    this.gameView = gameView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching, which needs a
    // non-null parent, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCenterBinding bind(@NonNull View rootView) {
    // This cast comes before the lookup, so a root of the wrong type fails with ClassCastException
    // even if gameView is present.
    NestedScrollView gameCenterContainer = (NestedScrollView) rootView;

    // findViewById also checks rootView itself, then its descendants; a null result means no view
    // in the tree has this id.
    GameView gameView = rootView.findViewById(R.id.gameView);
    if (gameView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gameView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentGameCenterBinding((NestedScrollView) rootView, gameCenterContainer,
        gameView);
  }
}
