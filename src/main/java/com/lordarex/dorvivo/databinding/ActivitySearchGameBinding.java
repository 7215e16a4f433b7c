/*
 * Wraps the activity_search_game layout: it inflates the layout, or takes a root that is already
 * inflated, and looks up nine descendant views by ID. The root LinearLayout is kept privately and
 * the nine views are public final fields. Both inflate overloads end in bind, so a layout that
 * lacks any expected ID fails when the binding is created, not when a field is first used. bind
 * checks the views in a fixed order and reports only the first missing one, by resource name, in a
 * NullPointerException. A binding never changes once built, and getRoot returns the same root on
 * every call.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.SearchLayout;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadingTip;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.ui.MyListView;

public final class ActivitySearchGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final IRecyclerView gameSearchIrc;

  @NonNull
  public final FrameLayout gameSearchView;

  @NonNull
  public final LoadingTip loadedTip;

  @NonNull
  public final SearchLayout search;

  @NonNull
  public final LinearLayout searchRecordView;

  @NonNull
  public final ThemeImageView spClear;

  @NonNull
  public final MyListView spSuggestion;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivitySearchGameBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull IRecyclerView gameSearchIrc, @NonNull FrameLayout gameSearchView,
      @NonNull LoadingTip loadedTip, @NonNull SearchLayout search,
      @NonNull LinearLayout searchRecordView, @NonNull ThemeImageView spClear,
      @NonNull MyListView spSuggestion, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.gameSearchIrc = gameSearchIrc;
    this.gameSearchView = gameSearchView;
    this.loadedTip = loadedTip;
    this.search = search;
    this.searchRecordView = searchRecordView;
    this.spClear = spClear;
    this.spSuggestion = spSuggestion;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params have no container to resolve against;
    // the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so root is the inflated
    // layout itself and not parent. Passing parent still lets the inflater build layout params
    // from it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding that lookup's ID and skips
    // the return; finishing the block normally returns the binding.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.game_search_irc;
      // findViewById is generic, so a view that has this ID but is not an IRecyclerView throws
      // ClassCastException here instead of taking the missing-ID path.
      IRecyclerView gameSearchIrc = rootView.findViewById(id);
      if (gameSearchIrc == null) {
        break missingId;
      }

      id = R.id.game_search_view;
      FrameLayout gameSearchView = rootView.findViewById(id);
      if (gameSearchView == null) {
        break missingId;
      }

      id = R.id.loadedTip;
      LoadingTip loadedTip = rootView.findViewById(id);
      if (loadedTip == null) {
        break missingId;
      }

      id = R.id.search;
      SearchLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_record_view;
      LinearLayout searchRecordView = rootView.findViewById(id);
      if (searchRecordView == null) {
        break missingId;
      }

      id = R.id.sp_clear;
      ThemeImageView spClear = rootView.findViewById(id);
      if (spClear == null) {
        break missingId;
      }

      id = R.id.sp_suggestion;
      MyListView spSuggestion = rootView.findViewById(id);
      if (spSuggestion == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySearchGameBinding((LinearLayout) rootView, emptyText, gameSearchIrc,
          gameSearchView, loadedTip, search, searchRecordView, spClear, spSuggestion, svContainer);
    }
    // Reached only through a break. getResourceName turns the int ID into a name of the form
    // package:type/entry, so a missing sv_container is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
