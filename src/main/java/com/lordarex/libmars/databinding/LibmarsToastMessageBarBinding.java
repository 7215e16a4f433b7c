/*
 * Binds the libmars_toast_message_bar layout, a LinearLayout root with two TextViews and an
 * ImageView inside it. bind checks martian_add_coins, martian_coins_type and martian_mbMessage in
 * that order and throws a NullPointerException naming the first missing one. The root itself fills
 * both rootView and martianToastContainer. The inflate overloads create the view tree and then
 * delegate to bind.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LibmarsToastMessageBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView martianAddCoins;

  @NonNull
  public final ImageView martianCoinsType;

  @NonNull
  public final TextView martianMbMessage;

  /**
   * This field is not looked up by ID: it is the root LinearLayout, the same instance getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout martianToastContainer;

  private LibmarsToastMessageBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView martianAddCoins, @NonNull ImageView martianCoinsType,
      @NonNull TextView martianMbMessage, @NonNull LinearLayout martianToastContainer) {
    this.rootView = rootView;
    this.martianAddCoins = martianAddCoins;
    this.martianCoinsType = martianCoinsType;
    this.martianMbMessage = martianMbMessage;
    this.martianToastContainer = martianToastContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsToastMessageBarBinding bind(@NonNull View rootView) {


    // Example: if martian_add_coins and martian_coins_type are found but martian_mbMessage is not,
    // id ends as R.id.martian_mbMessage and the message carries that resource's full name.
    int id = R.id.martian_add_coins;
    TextView martianAddCoins = rootView.findViewById(id);
    if (martianAddCoins != null) {
      id = R.id.martian_coins_type;
      ImageView martianCoinsType = rootView.findViewById(id);
      if (martianCoinsType != null) {
        id = R.id.martian_mbMessage;
        TextView martianMbMessage = rootView.findViewById(id);
        if (martianMbMessage != null) {

          LinearLayout martianToastContainer = (LinearLayout) rootView;

          return new LibmarsToastMessageBarBinding((LinearLayout) rootView, martianAddCoins,
              martianCoinsType, martianMbMessage, martianToastContainer);
        }
      }
    }
    // getResourceName resolves the ID against the root's resources, so the message shows the
    // package, type and entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LibmarsToastMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsToastMessageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.libmars_toast_message_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
