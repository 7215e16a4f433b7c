/*
 * Binds light_game_adsorb, whose root RelativeLayout is the only bound view and is also exposed as
 * playTimeHeader. bind does no id lookups, so it cannot fail on missing children, only on a null
 * or wrongly typed root.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.dorvivo.R;

public final class LightGameAdsorbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout playTimeHeader;

  private LightGameAdsorbBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playTimeHeader) {
    this.root = rootView;
    this.playTimeHeader = playTimeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LightGameAdsorbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightGameAdsorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.light_game_adsorb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightGameAdsorbBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null would succeed, so without this check a
    // binding full of nulls could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a RelativeLayout.
    RelativeLayout playTimeHeader = (RelativeLayout) rootView;

    return new LightGameAdsorbBinding((RelativeLayout) rootView, playTimeHeader);
  }
}
