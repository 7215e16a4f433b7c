/*
 * Exposes activity_feedback, whose root is a RelativeLayout, as one TextView, two EditTexts and a
 * LinearLayout in final fields. inflate creates the tree and then calls bind. bind finds each
 * child by ID in a fixed order and only then calls the private constructor, so every field of a
 * built instance is non-null.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fdQqNumber;

  @NonNull
  public final EditText feddbackEditText;

  @NonNull
  public final EditText feddbackQqText;

  @NonNull
  public final LinearLayout feedbackLoading;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull TextView fdQqNumber,
      @NonNull EditText feddbackEditText, @NonNull EditText feddbackQqText,
      @NonNull LinearLayout feedbackLoading) {
    this.rootView = rootView;
    this.fdQqNumber = fdQqNumber;
    this.feddbackEditText = feddbackEditText;
    this.feddbackQqText = feddbackQqText;
    this.feedbackLoading = feedbackLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. The tree is
    // attached through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that view's ID. For example, if
    // feedback_loading is absent, the three earlier lookups succeed and the message names
    // feedback_loading.
    missingId: {
      id = R.id.fd_qq_number;
      TextView fdQqNumber = rootView.findViewById(id);
      if (fdQqNumber == null) {
        break missingId;
      }

      id = R.id.feddback_edit_text;
      EditText feddbackEditText = rootView.findViewById(id);
      if (feddbackEditText == null) {
        break missingId;
      }

      id = R.id.feddback_qq_text;
      EditText feddbackQqText = rootView.findViewById(id);
      if (feddbackQqText == null) {
        break missingId;
      }

      id = R.id.feedback_loading;
      LinearLayout feedbackLoading = rootView.findViewById(id);
      if (feedbackLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, even
      // though all four children were found.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, fdQqNumber, feddbackEditText,
          feddbackQqText, feedbackLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
