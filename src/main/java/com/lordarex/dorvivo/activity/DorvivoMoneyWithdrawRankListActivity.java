/*
 * Shows the withdrawal rank list by placing its fragment into the shared fragment container layout
 * of a backable activity.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.MoneyWithdrawRankListFragment;

public class DorvivoMoneyWithdrawRankListActivity extends DorvivoBackableActivity {

  private MoneyWithdrawRankListFragment rankListFragment;

  public static void startWithdrawRankList(MartianActivity activity) {
    // Launches through the caller's openActivity, so only a MartianActivity can open this screen.
    activity.openActivity(DorvivoMoneyWithdrawRankListActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_fragment);

    // Looks the fragment up by tag first, so that after recreation the instance restored by
    // FragmentManager is reused instead of a second copy being added.
    rankListFragment = (MoneyWithdrawRankListFragment) getSupportFragmentManager().findFragmentByTag(
        "withdraw_rank_list_fragment");
    if (rankListFragment == null) {
      rankListFragment = new MoneyWithdrawRankListFragment();
      getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, rankListFragment,
          "withdraw_rank_list_fragment").commit();
    }
  }
}
