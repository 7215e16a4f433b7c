/*
 * Hosts GuessTorvilinListFragment in the fragmentContainer of a general fragment-loading layout,
 * with back handling inherited from DorvivoBackableActivity.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.GuessTorvilinListFragment;

public class GuessTorvilinListActivity extends DorvivoBackableActivity {

  private GuessTorvilinListFragment guessTorvilinListFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_fragment);
    FragmentManager fm = getSupportFragmentManager();
    // After recreation the fragment manager brings the fragment back under this tag, so a new one
    // is added only when the lookup returns null and the container never holds two.
    guessTorvilinListFragment = (GuessTorvilinListFragment) fm.findFragmentByTag("guess_redpapers_fragment");
    if (guessTorvilinListFragment == null) {
      guessTorvilinListFragment = new GuessTorvilinListFragment();
      fm
             .beginTransaction()
             .add(R.id.fragmentContainer, guessTorvilinListFragment, "guess_redpapers_fragment").commit();
    }
  }
}
