/*
 * Binds a list footer: a LinearLayout root with one TextView, found by tv_footer_text and exposed
 * as footerText. inflate builds it from list_footer_view and calls bind, which throws a
 * NullPointerException naming tv_footer_text if that view is absent.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class ListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView footerText;

  private ListFooterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooterText) {
    this.root = rootView;
    this.footerText = tvFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterViewBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, break out with its id.
    int id;
    // With a single lookup, a break can only mean tv_footer_text is missing, so the message always
    // ends with that id's resource name.
    missingId: {
      id = R.id.tv_footer_text;
      TextView tvFooterText = rootView.findViewById(id);
      if (tvFooterText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListFooterViewBinding((LinearLayout) rootView, tvFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
