/*
 * Shows the game center by hosting a QMGameCenterFragment in a fragment container, with an Up
 * button when an action bar exists. The fragment is looked up by tag before one is created, so
 * after recreation the restored fragment is reused rather than a duplicate being added.
 */
package com.lordarex.qmgame.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lordarex.qmgame.R;
import com.lordarex.qmgame.fragment.QMGameCenterFragment;

public class QMGameCenterActivity extends AppCompatActivity {

  private FrameLayout container;
  private QMGameCenterFragment gameCenterFragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qmg_activity_load_fragment);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    container = (FrameLayout) findViewById(R.id.fragmentContainer);
    gameCenterFragment =
        (QMGameCenterFragment) getSupportFragmentManager().findFragmentByTag("qmg_game_center_fragment");
    if (gameCenterFragment == null) {
      gameCenterFragment = new QMGameCenterFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, gameCenterFragment, "qmg_game_center_fragment").commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up takes the normal back path, and returning true keeps the superclass from also handling
    // the home item.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
