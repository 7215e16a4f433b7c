/*
 * Gives typed access to the libmars_toast_custom layout: a LinearLayout root holding an ImageView
 * and a TextView. bind finds both children by ID and casts the root, and the two inflate overloads
 * build the layout and then call bind.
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

public final class LibmarsToastCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastCustomIv;

  @NonNull
  public final TextView toastCustomTv;

  private LibmarsToastCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toastCustomIv, @NonNull TextView toastCustomTv) {
    this.rootView = rootView;
    this.toastCustomIv = toastCustomIv;
    this.toastCustomTv = toastCustomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsToastCustomBinding bind(@NonNull View rootView) {


    // The image is looked up before the text. If both are missing, the exception reports the image
    // ID, because the search stops at the first null.
    int id = R.id.toast_custom_iv;
    ImageView toastCustomIv = rootView.findViewById(id);
    if (toastCustomIv != null) {
      id = R.id.toast_custom_tv;
      TextView toastCustomTv = rootView.findViewById(id);
      if (toastCustomTv != null) {

        return new LibmarsToastCustomBinding((LinearLayout) rootView, toastCustomIv, toastCustomTv);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LibmarsToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the root afterwards means bind always receives the
    // layout root itself. Inflating with attachment set to true would return the parent instead.
    View root = inflater.inflate(R.layout.libmars_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
