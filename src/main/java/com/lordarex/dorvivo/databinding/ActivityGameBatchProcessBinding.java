/*
 * Exposes activity_game_batch_process: a LinearLayout root holding an IRecyclerView and two
 * TextViews, reached through final fields. bind checks the three IDs in order and builds the
 * object only when all are found. Both inflate overloads end in bind, so they share those checks.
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

import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.dorvivo.R;

public final class ActivityGameBatchProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IRecyclerView batchProcessIrc;

  @NonNull
  public final TextView bpDelete;

  @NonNull
  public final TextView bpSelectAll;

  private ActivityGameBatchProcessBinding(@NonNull LinearLayout rootView,
      @NonNull IRecyclerView batchProcessIrc, @NonNull TextView bpDelete,
      @NonNull TextView bpSelectAll) {
    this.rootView = rootView;
    this.batchProcessIrc = batchProcessIrc;
    this.bpDelete = bpDelete;
    this.bpSelectAll = bpSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the parent's layout params and leaves the single attach
    // to the addView below. attachToParent true with no parent fails there.
    View root = inflater.inflate(R.layout.activity_game_batch_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBatchProcessBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null, and id still holds that lookup's ID
    // for the error message.
    missingId: {
      id = R.id.batch_process_irc;
      IRecyclerView batchProcessIrc = rootView.findViewById(id);
      if (batchProcessIrc == null) {
        break missingId;
      }

      id = R.id.bp_delete;
      TextView bpDelete = rootView.findViewById(id);
      if (bpDelete == null) {
        break missingId;
      }

      id = R.id.bp_select_all;
      TextView bpSelectAll = rootView.findViewById(id);
      if (bpSelectAll == null) {
        break missingId;
      }

      return new ActivityGameBatchProcessBinding((LinearLayout) rootView, batchProcessIrc,
          bpDelete, bpSelectAll);
    }
    // getResourceName resolves the numeric ID to its resource name. A layout lacking bp_delete
    // yields a message naming bp_delete rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
