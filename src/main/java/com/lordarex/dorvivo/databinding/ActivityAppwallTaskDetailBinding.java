/*
 * Binds the activity_appwall_task_detail layout, whose RelativeLayout root is also exposed as
 * martianIncomeScrollview, together with six children found by id. Inflation goes through bind,
 * which returns only when all six lookups succeed and otherwise throws with the missing resource's
 * name.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;

public final class ActivityAppwallTaskDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds the same object as root, since bind takes it from rootView rather than searching for it.
   */
  @NonNull
  public final RelativeLayout martianIncomeScrollview;

  @NonNull
  public final ListView martianTaskListview;

  @NonNull
  public final TextView taskCoins;

  @NonNull
  public final ImageView taskHeader;

  @NonNull
  public final ThemeTextView taskInstall;

  @NonNull
  public final TextView taskMoney;

  @NonNull
  public final TextView taskName;

  private ActivityAppwallTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout martianIncomeScrollview, @NonNull ListView martianTaskListview,
      @NonNull TextView taskCoins, @NonNull ImageView taskHeader,
      @NonNull ThemeTextView taskInstall, @NonNull TextView taskMoney,
      @NonNull TextView taskName) {
    this.root = rootView;
    this.martianIncomeScrollview = martianIncomeScrollview;
    this.martianTaskListview = martianTaskListview;
    this.taskCoins = taskCoins;
    this.taskHeader = taskHeader;
    this.taskInstall = taskInstall;
    this.taskMoney = taskMoney;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppwallTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwallTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive the root's layout params. Attaching waits for
    // the check below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_appwall_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwallTaskDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // No lookup or null check here: rootView is the root element carrying this id, and only its
      // type is checked by the cast.
      RelativeLayout martianIncomeScrollview = (RelativeLayout) rootView;

      // From here id tracks each search, so a break reports the first absent child in order. If
      // task_header and task_name are both absent, the message names task_header.
      id = R.id.martian_task_listview;
      ListView martianTaskListview = rootView.findViewById(id);
      if (martianTaskListview == null) {
        break missingId;
      }

      id = R.id.task_coins;
      TextView taskCoins = rootView.findViewById(id);
      if (taskCoins == null) {
        break missingId;
      }

      id = R.id.task_header;
      ImageView taskHeader = rootView.findViewById(id);
      if (taskHeader == null) {
        break missingId;
      }

      id = R.id.task_install;
      // The assignment enforces the declared type, so a view at task_install of another class
      // throws ClassCastException.
      ThemeTextView taskInstall = rootView.findViewById(id);
      if (taskInstall == null) {
        break missingId;
      }

      id = R.id.task_money;
      TextView taskMoney = rootView.findViewById(id);
      if (taskMoney == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      // rootView is cast twice, once here for the root field and once above for
      // martianIncomeScrollview, so both end up as the same instance.
      return new ActivityAppwallTaskDetailBinding((RelativeLayout) rootView,
          martianIncomeScrollview, martianTaskListview, taskCoins, taskHeader, taskInstall,
          taskMoney, taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
