/*
 * Binds the phone login layout: two text inputs for phone and password, a themed image view,
 * themed hint, title and request-code texts, a plain loading text and a loading container. inflate
 * passes the tree to bind, which requires all eight ids before it creates the final, unchanging
 * instance. Screens read the typed input through loginPhone and loginPassword and toggle the
 * loading views through the same fields.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeRelativeLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ThemeRelativeLayout rootView;

  @NonNull
  public final ThemeTextView bindHint;

  @NonNull
  public final TextView loadingHint;

  @NonNull
  public final ThemeImageView loginButton;

  @NonNull
  public final LinearLayout loginLoading;

  /**
   * The binding holds the EditText widgets themselves, so their text is read whenever a caller
   * asks, not captured at bind time.
   */
  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final ThemeTextView phoneTitle;

  @NonNull
  public final ThemeTextView requestPhoneCode;

  private ActivityPhoneLoginBinding(@NonNull ThemeRelativeLayout rootView,
      @NonNull ThemeTextView bindHint, @NonNull TextView loadingHint,
      @NonNull ThemeImageView loginButton, @NonNull LinearLayout loginLoading,
      @NonNull EditText loginPassword, @NonNull EditText loginPhone, @NonNull ThemeTextView phoneTitle,
      @NonNull ThemeTextView requestPhoneCode) {
    this.rootView = rootView;
    this.bindHint = bindHint;
    this.loadingHint = loadingHint;
    this.loginButton = loginButton;
    this.loginLoading = loginLoading;
    this.loginPassword = loginPassword;
    this.loginPhone = loginPhone;
    this.phoneTitle = phoneTitle;
    this.requestPhoneCode = requestPhoneCode;
  }

  @Override
  @NonNull
  public ThemeRelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding the root to it is done by the explicit
    // step below.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in declaration order, so if several views are missing, the first in this order is
    // the one reported; for example, with login_button and phone_title both absent, the message
    // names login_button.
    missingId: {
      id = R.id.bind_hint;
      // findViewById searches rootView and all its descendants; the result is cast to
      // ThemeTextView on assignment, so a view of another class under bind_hint throws
      // ClassCastException.
      ThemeTextView bindHint = rootView.findViewById(id);
      if (bindHint == null) {
        break missingId;
      }

      id = R.id.loading_hint;
      TextView loadingHint = rootView.findViewById(id);
      if (loadingHint == null) {
        break missingId;
      }

      id = R.id.login_button;
      ThemeImageView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_loading;
      LinearLayout loginLoading = rootView.findViewById(id);
      if (loginLoading == null) {
        break missingId;
      }

      id = R.id.login_password;
      // Both inputs are declared as plain EditText, so any EditText subclass in the layout fits
      // these fields.
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.phone_title;
      ThemeTextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.request_phone_code;
      ThemeTextView requestPhoneCode = rootView.findViewById(id);
      if (requestPhoneCode == null) {
        break missingId;
      }

      // The root must be a ThemeRelativeLayout or this cast throws ClassCastException.
      return new ActivityPhoneLoginBinding((ThemeRelativeLayout) rootView, bindHint, loadingHint,
          loginButton, loginLoading, loginPassword, loginPhone, phoneTitle, requestPhoneCode);
    }
    // id holds the id of the view that was not found, and the message shows its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
