/*
 * Binds the centered title layout, a RelativeLayout root with one TextView found by ID
 * tv_center_title. inflate builds the tree and calls bind, which does the only lookup and throws
 * naming the ID if the view is absent.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LibmarsCenterTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTitle;

  private LibmarsCenterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.centerTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only sets layout params; attachToParent true
    // needs parent non-null for addView.
    View root = inflater.inflate(R.layout.libmars_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsCenterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root other than a RelativeLayout.
      return new LibmarsCenterTitleBinding((RelativeLayout) rootView, tvCenterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
