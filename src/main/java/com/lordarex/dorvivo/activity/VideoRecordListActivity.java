/*
 * Hosts the recorded-video list fragment, and its action button opens the recorder settings.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.VideoRecordListFragment;

public class VideoRecordListActivity extends DorvivoBackableActivity {

  private VideoRecordListFragment recordListFragment;

  public void onActionMenuClick(View view) {
    openActivity(VideoRecorderSettingActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_order_list);

    setActionText(getString(R.string.video_setting));

    // The fragment is looked up by tag first, so after recreation the restored fragment is reused
    // instead of a duplicate being added.
    recordListFragment = (VideoRecordListFragment) getSupportFragmentManager()
        .findFragmentByTag("video_record_list_fragment");
    if (recordListFragment == null) {
      recordListFragment = new VideoRecordListFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, recordListFragment,
              "video_record_list_fragment").commit();
    }

  }
}
