/*
 * Binds the popup login layout: three children are found by id, while loginView holds the root
 * LinearLayout itself rather than a child that was looked up. inflate passes the new tree to bind,
 * which checks the three ids in order and then reuses the root for loginView. Callers therefore
 * get the same object from loginView and from getRoot.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityPopupLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLoginIntimate;

  @NonNull
  public final ThemeTextView accountLoginWx;

  @NonNull
  public final ProgressBar loginProgressbar;

  /**
   * Same object that getRoot returns; bind never searches for it by id, so no separate view under
   * that name is required.
   */
  @NonNull
  public final LinearLayout loginView;

  private ActivityPopupLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLoginIntimate, @NonNull ThemeTextView accountLoginWx,
      @NonNull ProgressBar loginProgressbar, @NonNull LinearLayout loginView) {
    this.rootView = rootView;
    this.accountLoginIntimate = accountLoginIntimate;
    this.accountLoginWx = accountLoginWx;
    this.loginProgressbar = loginProgressbar;
    this.loginView = loginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityPopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_popup_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_login_intimate;
      // findViewById searches rootView and all its descendants, so these children may be nested at
      // any depth.
      LinearLayout accountLoginIntimate = rootView.findViewById(id);
      if (accountLoginIntimate == null) {
        break missingId;
      }

      id = R.id.account_login_wx;
      ThemeTextView accountLoginWx = rootView.findViewById(id);
      if (accountLoginWx == null) {
        break missingId;
      }

      id = R.id.login_progressbar;
      ProgressBar loginProgressbar = rootView.findViewById(id);
      if (loginProgressbar == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootView is passed twice on purpose, once as the root and once as loginView; both must be
      // a LinearLayout.
      return new ActivityPopupLoginBinding((LinearLayout) rootView, accountLoginIntimate, accountLoginWx,
          loginProgressbar, rootLayout);
    }
    // Reached only when one of the three lookups failed, with id still naming the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
