/*
 * Builds and holds typed references to the five child views of the activity_about layout, so
 * callers skip repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind finds each child by id and throws if one is absent, and it also works on a tree
 * inflated elsewhere. The fields are final, so a binding keeps pointing at the views it found when
 * it was built.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout aboutQqConnection;

  @NonNull
  public final LinearLayout aboutQqCor;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final LinearLayout aboutVersionNumber;

  @NonNull
  public final TextView qqGroup;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutQqConnection, @NonNull LinearLayout aboutQqCor,
      @NonNull TextView aboutVersion, @NonNull LinearLayout aboutVersionNumber,
      @NonNull TextView qqGroup) {
    this.root = rootView;
    this.aboutQqConnection = aboutQqConnection;
    this.aboutQqCor = aboutQqCor;
    this.aboutVersion = aboutVersion;
    this.aboutVersionNumber = aboutVersionNumber;
    this.qqGroup = qqGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it. Attaching is
    // done below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the resource that was
    // not found.
    missingId: {
      id = R.id.about_qq_connection;
      LinearLayout aboutQqConnection = rootView.findViewById(id);
      if (aboutQqConnection == null) {
        break missingId;
      }

      id = R.id.about_qq_cor;
      LinearLayout aboutQqCor = rootView.findViewById(id);
      if (aboutQqCor == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = rootView.findViewById(id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.about_version_number;
      LinearLayout aboutVersionNumber = rootView.findViewById(id);
      if (aboutVersionNumber == null) {
        break missingId;
      }

      id = R.id.qq_group;
      TextView qqGroup = rootView.findViewById(id);
      if (qqGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutQqConnection, aboutQqCor,
          aboutVersion, aboutVersionNumber, qqGroup);
    }
    // getResourceName gives the package:type/entry form, so a missing version label yields a
    // message ending in id/about_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
