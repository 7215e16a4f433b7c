/*
 * Inflates or wraps the game-list layout: a FrameLayout root that also serves as the container,
 * plus one recycler. bind looks up the recycler first and only then casts the root. The private
 * constructor receives the root twice, once as rootView and once as container.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.dorvivo.R;

public final class FragmentGameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the id bookmall_irc, whose name differs from the field's.
   */
  @NonNull
  public final IRecyclerView recyclerView;

  /**
   * The same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentGameListBinding(@NonNull FrameLayout rootView,
      @NonNull IRecyclerView bookmallIrc, @NonNull FrameLayout svContainer) {
    this.rootView = rootView;
    this.recyclerView = bookmallIrc;
    this.container = svContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params here; adding to it happens next, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    IRecyclerView recyclerView = rootView.findViewById(R.id.bookmall_irc);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bookmall_irc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the lookup, so a missing bookmall_irc is reported before a root that is not a
    // FrameLayout triggers ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new FragmentGameListBinding((FrameLayout) rootView, recyclerView, container);
  }
}
