/*
 * Binds the four required child views of the dialog_login_bonus layout to typed fields under a
 * private RelativeLayout root. Inflation and binding follow one path: inflate creates the tree and
 * optionally adds it to a parent, then bind checks each id in turn before building the object. As
 * a result, no instance is ever built with a missing view.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class DialogLoginBonusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed RelativeLayout, so bind needs the view with id account_login_wx to be a
   * RelativeLayout, or it throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout accountLoginWx;

  @NonNull
  public final ImageView frClose;

  @NonNull
  public final ThemeTextView frOptionButton;

  @NonNull
  public final RelativeLayout loginView;

  private DialogLoginBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountLoginWx, @NonNull ImageView frClose,
      @NonNull ThemeTextView frOptionButton, @NonNull RelativeLayout loginView) {
    this.rootView = rootView;
    this.accountLoginWx = accountLoginWx;
    this.frClose = frClose;
    this.frOptionButton = frOptionButton;
    this.loginView = loginView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. account_login_wx is
      // checked first, so its absence hides any others.
      id = R.id.account_login_wx;
      RelativeLayout accountLoginWx = (RelativeLayout) rootView.findViewById(id);
      if (accountLoginWx == null) {
        break missingId;
      }

      id = R.id.fr_close;
      ImageView frClose = (ImageView) rootView.findViewById(id);
      if (frClose == null) {
        break missingId;
      }

      id = R.id.fr_option_button;
      ThemeTextView frOptionButton = (ThemeTextView) rootView.findViewById(id);
      if (frOptionButton == null) {
        break missingId;
      }

      id = R.id.login_view;
      RelativeLayout loginView = (RelativeLayout) rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      return new DialogLoginBonusBinding((RelativeLayout) rootView, accountLoginWx, frClose,
          frOptionButton, loginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name from getResourceName. For example, it
    // ends in id/fr_close when only that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
