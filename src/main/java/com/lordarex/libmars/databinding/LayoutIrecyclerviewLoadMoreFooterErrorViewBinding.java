/*
 * Gives typed access to the error footer layout's root and its one text view. Both inflate paths
 * end in bind, which can also wrap a view that was already inflated. bind resolves the text view
 * once, and the binding then only holds the references.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class LayoutIrecyclerviewLoadMoreFooterErrorViewBinding implements ViewBinding {
  @NonNull
  private final ThemeLinearLayout rootView;

  @NonNull
  public final ThemeTextView errorText;

  private LayoutIrecyclerviewLoadMoreFooterErrorViewBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull ThemeTextView tvError) {
    this.rootView = rootView;
    this.errorText = tvError;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrecyclerviewLoadMoreFooterErrorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIrecyclerviewLoadMoreFooterErrorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent, if given, only supplies layout params. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_irecyclerview_load_more_footer_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIrecyclerviewLoadMoreFooterErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvError;
      ThemeTextView tvError = rootView.findViewById(id);
      // On a missing view, the break leaves the block with R.id.tvError still in id, and the code
      // after the block turns that ID into its resource name for the exception message.
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ThemeLinearLayout.
      return new LayoutIrecyclerviewLoadMoreFooterErrorViewBinding((ThemeLinearLayout) rootView,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
