/*
 * Binds history_coins_item: a LinearLayout root and three TextViews found by the ids tv_coins_num,
 * tv_coins_time and tv_coins_title, exposed under coins...View field names. The inflate overloads
 * build the tree and pass it to bind. bind throws a NullPointerException naming the first of those
 * ids that is missing.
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

public final class HistoryCoinsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the tv_coins_num id; the field names differ from the ids, so searching for an id
   * name will not find these fields.
   */
  @NonNull
  public final TextView coinsNumView;

  @NonNull
  public final TextView coinsTimeView;

  @NonNull
  public final TextView coinsTitleView;

  /**
   * The parameters follow the id names, while the fields drop the tv prefix; each parameter goes
   * to the field with the same remaining words.
   */
  private HistoryCoinsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoinsNum,
      @NonNull TextView tvCoinsTime, @NonNull TextView tvCoinsTitle) {
    this.rootView = rootView;
    this.coinsNumView = tvCoinsNum;
    this.coinsTimeView = tvCoinsTime;
    this.coinsTitleView = tvCoinsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCoinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the view, so the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.history_coins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCoinsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in num, time, title order, so if time and title are both missing the message names
      // tv_coins_time.
      id = R.id.tv_coins_num;
      TextView tvCoinsNum = (TextView) rootView.findViewById(id);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_coins_time;
      TextView tvCoinsTime = (TextView) rootView.findViewById(id);
      if (tvCoinsTime == null) {
        break missingId;
      }

      id = R.id.tv_coins_title;
      TextView tvCoinsTitle = (TextView) rootView.findViewById(id);
      if (tvCoinsTitle == null) {
        break missingId;
      }

      return new HistoryCoinsItemBinding((LinearLayout) rootView, tvCoinsNum, tvCoinsTime,
          tvCoinsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
