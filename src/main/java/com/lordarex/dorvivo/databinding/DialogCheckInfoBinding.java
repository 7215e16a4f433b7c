/*
 * Binds the dialog_check_info layout to typed fields: a LinearLayout root with a title TextView,
 * an EditText named realname and a hint TextView. inflate builds the layout and defers to bind,
 * which fails fast with the name of the first missing id.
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

import com.lordarex.dorvivo.R;

public final class DialogCheckInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputTitle;

  /**
   * An EditText, so callers read the typed input from it through getText.
   */
  @NonNull
  public final EditText realname;

  @NonNull
  public final TextView withdrawHint;

  private DialogCheckInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView inputTitle,
      @NonNull EditText realname, @NonNull TextView withdrawHint) {
    this.rootView = rootView;
    this.inputTitle = inputTitle;
    this.realname = realname;
    this.withdrawHint = withdrawHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false, so the layout's own root comes back. addView attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_check_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.input_title;
      TextView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.realname;
      EditText realname = rootView.findViewById(id);
      if (realname == null) {
        break missingId;
      }

      id = R.id.withdraw_hint;
      TextView withdrawHint = rootView.findViewById(id);
      if (withdrawHint == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast demands a LinearLayout root.
      return new DialogCheckInfoBinding((LinearLayout) rootView, inputTitle, realname,
          withdrawHint);
    }
    // Example: with input_title present but realname missing, the break leaves id at
    // R.id.realname, and withdraw_hint is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
