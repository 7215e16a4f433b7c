/*
 * Shows InviteeDurationRankFragment under a set-up status bar and action bar, using the withdraw
 * order list layout for its fragmentContainer.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.InviteeDurationRankFragment;

public class InviteeCoinsRankActivity extends DorvivoBackableActivity {

  private InviteeDurationRankFragment inviteeDurationRankFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_order_list);

    setupStatusBar(true);
    setupActionBar();
    FragmentManager fm = getSupportFragmentManager();
    // The tag lookup finds the fragment restored after recreation; adding only when it returns
    // null keeps a single instance in the container.
    inviteeDurationRankFragment = (InviteeDurationRankFragment) fm
        .findFragmentByTag("invitee_duration_rank_fragment");
    if (inviteeDurationRankFragment == null) {
      inviteeDurationRankFragment = new InviteeDurationRankFragment();
      fm.beginTransaction()
          .add(R.id.fragmentContainer, inviteeDurationRankFragment, "invitee_duration_rank_fragment")
          .commit();
    }

  }
}
