/*
 * Uses the app-wall list as is, except that tapping a card opens the detail activity with that
 * card's id.
 */
package com.lordarex.dorvivo.fragment;

import com.lordarex.appwall.fragment.MartianTorvilinListFragment;
import com.lordarex.appwall.response.AppwallTorvilinCard;
import com.lordarex.dorvivo.activity.GuessTorvilinDetailActivity;

public class GuessTorvilinListFragment extends MartianTorvilinListFragment {
  @Override
  public void onTorvilinClick(AppwallTorvilinCard card) {
    GuessTorvilinDetailActivity.startDetail(activity, card.getVrid());
  }
}
