/*
 * Wraps the libmars_list_with_empty_view layout: a ThemeRelativeLayout root with an empty-state
 * TextView, a ListView under the platform list id and a loading ProgressBar. inflate creates the
 * tree, attaches it to parent only when asked and passes it to bind, which checks the three
 * children in order and builds the instance once all are found.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeRelativeLayout;

public final class LibmarsListWithEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ThemeRelativeLayout rootView;

  @NonNull
  public final TextView libmarsEmptyText;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar pbLoading;

  private LibmarsListWithEmptyViewBinding(@NonNull ThemeRelativeLayout rootView,
      @NonNull TextView libmarsEmptyText, @NonNull ListView list, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.libmarsEmptyText = libmarsEmptyText;
    this.list = list;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ThemeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsListWithEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.libmars_list_with_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsListWithEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    // Order shapes the message: if both the empty text and the progress bar are absent, the
    // exception names libmars_empty_text, since it is checked first.
    missingId: {
      id = R.id.libmars_empty_text;
      TextView libmarsEmptyText = rootView.findViewById(id);
      if (libmarsEmptyText == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must be a ThemeRelativeLayout or this cast throws ClassCastException.
      return new LibmarsListWithEmptyViewBinding((ThemeRelativeLayout) rootView, libmarsEmptyText,
          list, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
