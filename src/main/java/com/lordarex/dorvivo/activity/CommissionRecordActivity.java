/*
 * Hosts the commission record list fragment inside the shared fragment-container layout, adding it
 * only if it is not already present.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.CommissionRecordListFragment;

public class CommissionRecordActivity extends DorvivoBackableActivity {

  private CommissionRecordListFragment recordListFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_load_fragment);

    FragmentManager fm = getSupportFragmentManager();
    // Looks the fragment up by tag first, so after recreation the restored fragment is reused
    // instead of a second copy being added.
    recordListFragment = (CommissionRecordListFragment) fm.findFragmentByTag("commission_record_frament");
    if (recordListFragment == null) {
      recordListFragment = new CommissionRecordListFragment();
      fm.beginTransaction().add(R.id.fragmentContainer, recordListFragment,
          "commission_record_frament").commit();
    }
  }

}
