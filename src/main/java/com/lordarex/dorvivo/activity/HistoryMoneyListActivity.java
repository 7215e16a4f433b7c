/*
 * Shows HistoryMoneyListFragment under a set-up status bar and action bar, using the withdraw
 * order list layout for its fragmentContainer.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.HistoryMoneyListFragment;

public class HistoryMoneyListActivity extends DorvivoBackableActivity {

  private HistoryMoneyListFragment historyMoneyListFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_order_list);

    setupStatusBar(true);
    setupActionBar();
    FragmentManager fm = getSupportFragmentManager();
    // The tag lookup finds the fragment restored after recreation; adding only when it returns
    // null keeps a single instance in the container.
    historyMoneyListFragment = (HistoryMoneyListFragment) fm.findFragmentByTag("history_money_list_fragment");
    if (historyMoneyListFragment == null) {
      historyMoneyListFragment = new HistoryMoneyListFragment();
      fm.beginTransaction()
        .add(R.id.fragmentContainer, historyMoneyListFragment, "history_money_list_fragment")
        .commit();
    }

  }
}
