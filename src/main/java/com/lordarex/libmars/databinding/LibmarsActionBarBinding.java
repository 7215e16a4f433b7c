/*
 * Binds the library action bar layout: a LinearLayout root holding a toolbar, title, back button,
 * action texts and icon, a divider, a top view and a view stub for extra content. Callers either
 * inflate the layout or pass an existing tree to bind. bind resolves all eleven views in a fixed
 * order and throws on the first one missing, so a returned binding holds every one.
 */
package com.lordarex.libmars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.R;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.ui.theme.ThemeView;

public final class LibmarsActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemeTextView actionText;

  @NonNull
  public final ThemeTextView customActionText;

  @NonNull
  public final ThemeImageView actionIcon;

  @NonNull
  public final ThemeImageView backButton;

  /**
   * This is the ViewStub itself, not the content it inflates. Once inflated, the stub leaves the
   * hierarchy, and its content must be reached through the view that the stub's inflate returns.
   */
  @NonNull
  public final ViewStub containerStub;

  @NonNull
  public final ThemeImageView divider;

  /**
   * Resolved by the ID actionbar_root_view, separately from the root passed to bind. It is the
   * same object only if the root itself carries that ID.
   */
  @NonNull
  public final ThemeLinearLayout actionRootLayout;

  @NonNull
  public final ThemeTextView titleText;

  @NonNull
  public final ThemeView topView;

  @NonNull
  public final RelativeLayout actionView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter names follow the layout IDs and the fields use shorter names; the assignments below
   * map each ID to its field.
   */
  private LibmarsActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeTextView actionbarAction, @NonNull ThemeTextView actionbarActionCustom,
      @NonNull ThemeImageView actionbarActionIcon, @NonNull ThemeImageView actionbarBack,
      @NonNull ViewStub actionbarContainer, @NonNull ThemeImageView actionbarDivider,
      @NonNull ThemeLinearLayout actionbarRootView, @NonNull ThemeTextView actionbarTitle,
      @NonNull ThemeView actionbarTopView, @NonNull RelativeLayout actionbarView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionText = actionbarAction;
    this.customActionText = actionbarActionCustom;
    this.actionIcon = actionbarActionIcon;
    this.backButton = actionbarBack;
    this.containerStub = actionbarContainer;
    this.divider = actionbarDivider;
    this.actionRootLayout = actionbarRootView;
    this.titleText = actionbarTitle;
    this.topView = actionbarTopView;
    this.actionView = actionbarView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibmarsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibmarsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a parent only lends layout params, and addView below attaches when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.libmars_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibmarsActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and each first overwrites id, so after a break id names the
      // earliest missing view. With toolbar absent and the other ten present, the message names
      // toolbar.
      id = R.id.actionbar_action;
      ThemeTextView actionbarAction = rootView.findViewById(id);
      if (actionbarAction == null) {
        break missingId;
      }

      id = R.id.actionbar_action_custom;
      ThemeTextView actionbarActionCustom = rootView.findViewById(id);
      if (actionbarActionCustom == null) {
        break missingId;
      }

      id = R.id.actionbar_action_icon;
      ThemeImageView actionbarActionIcon = rootView.findViewById(id);
      if (actionbarActionIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      ThemeImageView actionbarBack = rootView.findViewById(id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_container;
      // The stub must still be in the tree at bind time; a stub that was already inflated has left
      // the tree, and this lookup would then throw.
      ViewStub actionbarContainer = rootView.findViewById(id);
      if (actionbarContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_divider;
      ThemeImageView actionbarDivider = rootView.findViewById(id);
      if (actionbarDivider == null) {
        break missingId;
      }

      id = R.id.actionbar_root_view;
      ThemeLinearLayout actionbarRootView = rootView.findViewById(id);
      if (actionbarRootView == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      ThemeTextView actionbarTitle = rootView.findViewById(id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_top_view;
      ThemeView actionbarTopView = rootView.findViewById(id);
      if (actionbarTopView == null) {
        break missingId;
      }

      id = R.id.actionbar_view;
      RelativeLayout actionbarView = rootView.findViewById(id);
      if (actionbarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; all eleven views have been
      // found by this point.
      return new LibmarsActionBarBinding((LinearLayout) rootView, actionbarAction,
          actionbarActionCustom, actionbarActionIcon, actionbarBack, actionbarContainer,
          actionbarDivider, actionbarRootView, actionbarTitle, actionbarTopView, actionbarView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
