/*
 * Binds the backable activity layout: a LinearLayout root with an included action bar and a
 * ViewStub for the main content. bind finds the action bar's root by ID and hands it to
 * LibmarsActionBarBinding.bind, so the whole action bar is checked during this bind. It then finds
 * the stub.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;

public final class LibmarsActivityBackableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LibmarsActionBarBinding actionBar;

  @NonNull
  public final ViewStub mainContainer;

  private LibmarsActivityBackableBinding(@NonNull LinearLayout rootView,
      @NonNull LibmarsActionBarBinding libmarsActionBar,
      @NonNull ViewStub libmarsMainContainer) {
    this.rootView = rootView;
    this.actionBar = libmarsActionBar;
    this.mainContainer = libmarsMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsActivityBackableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsActivityBackableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.libmars_activity_backable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsActivityBackableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.libmars_action_bar;
      // Looked up as a plain View because LibmarsActionBarBinding.bind does its own checks and
      // casts it to LinearLayout.
      View libmarsActionBar = rootView.findViewById(id);
      if (libmarsActionBar == null) {
        break missingId;
      }
      // Any view missing inside the action bar throws from the nested bind with that inner ID,
      // before the stub is checked.
      LibmarsActionBarBinding binding_libmarsActionBar = LibmarsActionBarBinding.bind(libmarsActionBar);

      id = R.id.libmars_main_container;
      // The stub must still be uninflated; once inflated, it leaves the tree and this lookup would
      // fail.
      ViewStub libmarsMainContainer = rootView.findViewById(id);
      if (libmarsMainContainer == null) {
        break missingId;
      }

      return new LibmarsActivityBackableBinding((LinearLayout) rootView, binding_libmarsActionBar,
          libmarsMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
