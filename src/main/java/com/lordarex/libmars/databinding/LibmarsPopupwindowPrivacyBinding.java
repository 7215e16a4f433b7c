/*
 * Wraps the libmars_popupwindow_privacy layout, a RelativeLayout root with three text views, two
 * of them ThemeTextView. inflate creates the tree, optionally adds it to parent and calls bind,
 * which looks up privacy_agree, privacy_deac and privacy_known in that order and builds the
 * instance only if all three exist.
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
import com.lordarex.libmars.ui.theme.ThemeTextView;

public final class LibmarsPopupwindowPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The generic findViewById result is cast on assignment, so a plain TextView under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ThemeTextView privacyAgree;

  @NonNull
  public final TextView privacyDeac;

  @NonNull
  public final ThemeTextView privacyKnown;

  private LibmarsPopupwindowPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView privacyAgree, @NonNull TextView privacyDeac,
      @NonNull ThemeTextView privacyKnown) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDeac = privacyDeac;
    this.privacyKnown = privacyKnown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsPopupwindowPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsPopupwindowPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes inflation here; attaching happens in the addView below, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.libmars_popupwindow_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsPopupwindowPrivacyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the exception below.
    int id;
    missingId: {
      id = R.id.privacy_agree;
      ThemeTextView privacyAgree = rootView.findViewById(id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_deac;
      TextView privacyDeac = rootView.findViewById(id);
      if (privacyDeac == null) {
        break missingId;
      }

      id = R.id.privacy_known;
      ThemeTextView privacyKnown = rootView.findViewById(id);
      if (privacyKnown == null) {
        break missingId;
      }

      return new LibmarsPopupwindowPrivacyBinding((RelativeLayout) rootView, privacyAgree,
          privacyDeac, privacyKnown);
    }
    // The message carries the resource name of the first missing view, such as one ending in
    // id/privacy_deac when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
