/*
 * Page that hosts the game channel list fragment under a title chosen by the caller. The static
 * start method packs the channel id, seed and title into a bundle and opens this page. onCreate
 * reads the title from saved state or launch extras, shows it, and adds the list fragment once
 * under a fixed tag. Login results for a few request codes are logged with the title in the hint.
 * A default exit-type play-time reward is triggered each time the page resumes.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.DorvivoGameChannelListFragment;

public class DorvivoGameChannelListActivity  extends DorvivoBackableActivity {

  /**
   * Key shared by the launch bundle and the saved state, so onCreate reads the title back the same
   * way in both cases.
   */
  private static String GAME_CHANNEL_TITLE_KEY = "GAME_CHANNEL_TITLE";

  private DorvivoGameChannelListFragment channelListFragment;
  private FrameLayout fragmentContainer;
  private String channelTitle;

  /**
   * mcid and seed go under the fragment's key constants, while the title goes under this class's
   * own key.
   */
  public static void start(MartianActivity activity, int mcid, int seed, String channelTitle) {
    Bundle bundle = new Bundle();
    bundle.putInt(DorvivoGameChannelListFragment.mcidKey, mcid);
    bundle.putInt(DorvivoGameChannelListFragment.seedKey, seed);
    bundle.putString(GAME_CHANNEL_TITLE_KEY, channelTitle);
    activity.openActivity(DorvivoGameChannelListActivity.class, bundle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request codes 223, 232 and 233 with RESULT_OK are logged. If no title was passed,
    // channelTitle is null and the hint text ends in "null".
    switch (requestCode) {
      case 223:
      case 232:
      case 233:
        if (resultCode == RESULT_OK) {
          EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance()
                  .buildLoginHint("登录成功-" + this.channelTitle, requestCode));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title is restored from saved state first; otherwise it comes from the launch extras
    // written by start.
    if (savedInstanceState != null) {
      channelTitle = savedInstanceState.getString(GAME_CHANNEL_TITLE_KEY);
    } else {
      final Intent intent = this.getIntent();
      if (intent != null) {
        channelTitle = intent.getStringExtra(GAME_CHANNEL_TITLE_KEY);
      }
    }

    setContentView(R.layout.activity_load_fragment);
    setBackEnabled(true);
    // The title bar keeps its default text when the title is null or empty.
    if (!StringUtils.isEmpty(channelTitle)) {
      setTitle2(channelTitle);
    }

    fragmentContainer = (FrameLayout) this.findViewById(R.id.fragmentContainer);
    // Add the channel list fragment if it is not there yet.
    channelListFragment =
        (DorvivoGameChannelListFragment) getSupportFragmentManager().findFragmentByTag(
            "game_mission_fragment");

    // After recreation the fragment manager has already restored the fragment under this tag, so
    // only a first launch adds a new one; skipping the lookup would stack two lists in the
    // container.
    if (channelListFragment == null) {
      channelListFragment = new DorvivoGameChannelListFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, channelListFragment, "game_mission_fragment").commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the return from any page opened from the list.
    DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the title lets onCreate restore it from state instead of the intent after recreation.
    outState.putString(GAME_CHANNEL_TITLE_KEY, channelTitle);
  }
}
