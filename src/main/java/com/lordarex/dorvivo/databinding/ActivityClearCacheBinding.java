/*
 * Holds the activity_clear_cache layout's root and three child views in typed final fields, so
 * callers avoid repeated lookups. Callers either inflate, which builds the view tree and then
 * calls bind, or call bind on a tree they already have. bind finds every child before it builds
 * the object, so an instance never holds a null view.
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

public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcAccountClearCacheDesc;

  @NonNull
  public final LinearLayout mcAccountClearCacheView;

  @NonNull
  public final TextView dorvivoCache;

  private ActivityClearCacheBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcAccountClearCacheDesc, @NonNull LinearLayout mcAccountClearCacheView,
      @NonNull TextView dorvivoCache) {
    this.rootView = rootView;
    this.mcAccountClearCacheDesc = mcAccountClearCacheDesc;
    this.mcAccountClearCacheView = mcAccountClearCacheView;
    this.dorvivoCache = dorvivoCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // here. Attaching happens only in the addView below, and attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of the labeled block leaves
    // id naming the first view not found. The exception message below reports that view.
    missingId: {
      id = R.id.mc_account_clear_cache_desc;
      TextView mcAccountClearCacheDesc = rootView.findViewById(id);
      if (mcAccountClearCacheDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_clear_cache_view;
      LinearLayout mcAccountClearCacheView = rootView.findViewById(id);
      if (mcAccountClearCacheView == null) {
        break missingId;
      }

      id = R.id.dorvivo_cache;
      TextView dorvivoCache = rootView.findViewById(id);
      if (dorvivoCache == null) {
        break missingId;
      }

      return new ActivityClearCacheBinding((LinearLayout) rootView, mcAccountClearCacheDesc,
          mcAccountClearCacheView, dorvivoCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
