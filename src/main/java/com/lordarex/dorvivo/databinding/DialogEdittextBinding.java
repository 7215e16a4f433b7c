/*
 * Binds the dialog_edittext layout, whose LinearLayout root holds one required EditText exposed as
 * contentEditText. inflate delegates to bind, which throws if that view is missing.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class DialogEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEditText;

  private DialogEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogContent) {
    this.rootView = rootView;
    // The constructor parameter is named etDialogContent, matching the layout id, but its value is
    // stored in the contentEditText field.
    this.contentEditText = etDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.et_dialog_content when the labeled block is left
    // by break.
    int id;
    missingId: {
      id = R.id.et_dialog_content;
      EditText contentEditText = (EditText) rootView.findViewById(id);
      if (contentEditText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new DialogEdittextBinding((LinearLayout) rootView, contentEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
