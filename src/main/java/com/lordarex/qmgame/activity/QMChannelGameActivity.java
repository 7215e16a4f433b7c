/*
 * Hosts a QMChannelGameFragment in a fragment container under a title chosen by the caller. start
 * packs the mcid value and the title into the intent extras. onCreate reads the title from saved
 * state after recreation, or from the intent otherwise, and onSaveInstanceState writes it back so
 * it survives. The fragment is looked up by tag before one is created, so recreation reuses the
 * restored instance instead of stacking a second one.
 */
package com.lordarex.qmgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.StringUtils;

import com.lordarex.qmgame.R;
import com.lordarex.qmgame.fragment.QMChannelGameFragment;

public class QMChannelGameActivity extends AppCompatActivity {

  private static String TITLE_KEY = "QMG_CHANNEL_TITLE";

  private QMChannelGameFragment fragment;
  private FrameLayout container;
  private String title;

  public static void start(Activity activity, int mcid, String title) {
    Bundle bundle = new Bundle();
    bundle.putInt(QMChannelGameFragment.MCID_KEY, mcid);
    bundle.putString(TITLE_KEY, title);
    Intent intent = new Intent(activity, QMChannelGameActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      title = savedInstanceState.getString(TITLE_KEY);
    } else {
      Intent intent = getIntent();
      if (intent != null) {
        title = intent.getStringExtra(TITLE_KEY);
      }
    }
    setContentView(R.layout.qmg_activity_load_fragment);
    // The title and the Up button are set only when a title is present and the theme supplies an
    // action bar; with an empty title neither is shown.
    if (!StringUtils.isEmpty(title) && getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    container = (FrameLayout) findViewById(R.id.fragmentContainer);
    fragment =
        (QMChannelGameFragment) getSupportFragmentManager().findFragmentByTag("qmg_channel_game_fragment");
    if (fragment == null) {
      fragment = new QMChannelGameFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, fragment, "qmg_channel_game_fragment").commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The Up arrow takes the normal back path, and returning true keeps the superclass from also
    // handling the home item.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(TITLE_KEY, title);
  }
}
