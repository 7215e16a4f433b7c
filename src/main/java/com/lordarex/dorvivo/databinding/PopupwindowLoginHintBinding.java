/*
 * Binds a login hint popup whose RelativeLayout root holds a message, a bottom row of two themed
 * text buttons with a themed divider image, and a nested container. bind resolves six children by
 * ID in order and reuses the root itself for one more field, then passes all of them to the
 * constructor. The first lookup that fails stops the process with an exception naming that ID. The
 * themed view classes come from a separate UI library, so the layout must declare those types or
 * subclasses of them.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class PopupwindowLoginHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameBottomButton;

  @NonNull
  public final ThemeImageView gameBottomLine;

  @NonNull
  public final ThemeTextView loginClose;

  @NonNull
  public final ThemeTextView loginContinue;

  @NonNull
  public final TextView loginHint;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout playTimeHeaders;

  @NonNull
  public final RelativeLayout recommendGame;

  private PopupwindowLoginHintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameBottomButton, @NonNull ThemeImageView gameBottomLine,
      @NonNull ThemeTextView loginClose, @NonNull ThemeTextView loginContinue,
      @NonNull TextView loginHint, @NonNull RelativeLayout playTimeHeaders,
      @NonNull RelativeLayout recommendGame) {
    this.rootView = rootView;
    this.gameBottomButton = gameBottomButton;
    this.gameBottomLine = gameBottomLine;
    this.loginClose = loginClose;
    this.loginContinue = loginContinue;
    this.loginHint = loginHint;
    this.playTimeHeaders = playTimeHeaders;
    this.recommendGame = recommendGame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowLoginHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowLoginHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the root is added to parent afterwards only when
    // attachToParent is true, so parent must not be null then.
    View root = inflater.inflate(R.layout.popupwindow_login_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowLoginHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_bottom_button;
      LinearLayout gameBottomButton = rootView.findViewById(id);
      if (gameBottomButton == null) {
        break missingId;
      }

      id = R.id.game_bottom_line;
      ThemeImageView gameBottomLine = rootView.findViewById(id);
      if (gameBottomLine == null) {
        break missingId;
      }

      id = R.id.login_close;
      ThemeTextView loginClose = rootView.findViewById(id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.login_continue;
      ThemeTextView loginContinue = rootView.findViewById(id);
      if (loginContinue == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = rootView.findViewById(id);
      if (loginHint == null) {
        break missingId;
      }

      // This step has no lookup or null check because the field names the root view itself. id
      // still holds login_hint, but the next step overwrites it before any further check.
      RelativeLayout playTimeHeaders = (RelativeLayout) rootView;

      id = R.id.recommend_game;
      RelativeLayout recommendGame = rootView.findViewById(id);
      if (recommendGame == null) {
        break missingId;
      }

      // The same cast argument fills two slots here: once as the root and once as playTimeHeaders.
      return new PopupwindowLoginHintBinding((RelativeLayout) rootView, gameBottomButton,
          gameBottomLine, loginClose, loginContinue, loginHint, playTimeHeaders, recommendGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
