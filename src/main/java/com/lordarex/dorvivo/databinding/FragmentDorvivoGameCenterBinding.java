/*
 * Inflates or wraps the game-center fragment layout and exposes its five child views as final
 * fields. Both inflate overloads funnel into bind, which looks up each child by id in a fixed
 * order and reaches the private constructor only after all five are found. The root view is kept
 * privately and handed out through getRoot.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeIRecyclerView;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

/**
 * Binding for fragment_dorvivo_game_center; all five child views are required and the root must be a
 * RelativeLayout.
 */
public final class FragmentDorvivoGameCenterBinding implements ViewBinding {
  /**
   * The same object that bind receives, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThemeTextView infoSyncText;

  @NonNull
  public final ThemeImageView infoSyncCloseButton;

  @NonNull
  public final LinearLayout infoSyncFloat;

  @NonNull
  public final RelativeLayout infoSyncPanel;

  @NonNull
  public final ThemeIRecyclerView gameHomeRecycler;

  /**
   * Only bind calls this, after every lookup has returned non-null. The parameter names follow the
   * layout ids, while the fields use shorter names.
   */
  private FragmentDorvivoGameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ThemeTextView infoSync, @NonNull ThemeImageView infoSyncClose,
      @NonNull LinearLayout infoSyncFloatView, @NonNull RelativeLayout infoSyncView,
      @NonNull ThemeIRecyclerView dorvivoGameHomeRecy) {
    this.rootView = rootView;
    this.infoSyncText = infoSync;
    this.infoSyncCloseButton = infoSyncClose;
    this.infoSyncFloat = infoSyncFloatView;
    this.infoSyncPanel = infoSyncView;
    this.gameHomeRecycler = dorvivoGameHomeRecy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDorvivoGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorvivoGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can use parent to build layout params
    // without adding the view.
    View root = inflater.inflate(R.layout.fragment_dorvivo_game_center, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorvivoGameCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // If several views are absent, only the earliest in this order is named. For example, with
    // both info_sync_close and info_sync_view missing, the message names info_sync_close.
    missingId: {
      id = R.id.info_sync;
      ThemeTextView infoSync = rootView.findViewById(id);
      if (infoSync == null) {
        break missingId;
      }

      id = R.id.info_sync_close;
      ThemeImageView infoSyncClose = rootView.findViewById(id);
      if (infoSyncClose == null) {
        break missingId;
      }

      id = R.id.info_sync_float_view;
      LinearLayout infoSyncFloatView = rootView.findViewById(id);
      if (infoSyncFloatView == null) {
        break missingId;
      }

      id = R.id.info_sync_view;
      RelativeLayout infoSyncView = rootView.findViewById(id);
      if (infoSyncView == null) {
        break missingId;
      }

      // The recycler is found under dorvivo_game_home_recy although its field is gameHomeRecycler.
      id = R.id.dorvivo_game_home_recy;
      ThemeIRecyclerView dorvivoGameHomeRecy = rootView.findViewById(id);
      if (dorvivoGameHomeRecy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only after
      // all five lookups succeed, so a missing child is reported before a wrong root type.
      return new FragmentDorvivoGameCenterBinding((RelativeLayout) rootView, infoSync, infoSyncClose,
          infoSyncFloatView, infoSyncView, dorvivoGameHomeRecy);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
