/*
 * Shows the recently played games as a standalone screen: onCreate inflates a container layout and
 * adds QMGRecentGameFragment once under a fixed tag, and the action bar's up arrow is routed to
 * back.
 */
package com.lordarex.qmgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lordarex.qmgame.R;
import com.lordarex.qmgame.fragment.QMGRecentGameFragment;

/**
 * Hosts a single QMGRecentGameFragment with an up arrow that acts as back.
 */
public class QMGRecentGameActivity extends AppCompatActivity {

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, QMGRecentGameActivity.class));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.qmg_activity_load_fragment);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // After a rotation or a restore the fragment manager already holds the fragment under this
    // tag, so checking first avoids stacking a second copy.
    if (getSupportFragmentManager().findFragmentByTag("qmg_recent_game_fragment") == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, new QMGRecentGameFragment(), "qmg_recent_game_fragment").commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up acts exactly like back, finishing this screen rather than opening a parent activity.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
