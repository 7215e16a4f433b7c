/*
 * Page that shows the mission details of one game inside a fragment. The static starter serializes
 * the game to JSON with the shared Gson and passes it in the launch extras under the fragment's
 * info key. onCreate adds the detail fragment once under a fixed tag. On each resume an exit-type
 * reward is triggered, and when its prompt is dismissed the fragment reloads its mission details.
 * Successful login results for three request codes are logged.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.net.data.GsonFactory;
import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.mission.GameRecordManager;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.DorvivoGameMissionDetailFragment;
import com.lordarex.dorvivo.response.QGame;

public class DorvivoGameMissionDetailActivity extends DorvivoBackableActivity {

  private DorvivoGameMissionDetailFragment missionDetailFragment;
  private FrameLayout fragmentContainer;

  /**
   * Static accessor so the anonymous reward callback in onResume can reach the fragment field.
   */
  public static DorvivoGameMissionDetailFragment getMissionDetailFragment(DorvivoGameMissionDetailActivity thisObj) {
    return thisObj.missionDetailFragment;
  }

  /**
   * Unlike the channel list starter, this one builds its own Intent and calls startActivity
   * directly, so it accepts any Activity.
   */
  public static void startMissionDetail(Activity activity, QGame game) {
    Bundle bundle = new Bundle();
    bundle.putString(DorvivoGameMissionDetailFragment.gameInfoKey,
      GsonFactory.getGson().toJson(game));
    Intent intent = new Intent(activity, DorvivoGameMissionDetailActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The same three request codes as the channel list page are logged, but with a fixed
    // mission-detail hint text.
    switch (requestCode) {
      case 223:
      case 232:
      case 233:
        if (resultCode == RESULT_OK) {
          EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance()
                  .buildLoginHint("登录成功-游戏任务", requestCode));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_fragment);
    setBackEnabled(true);
    this.setupActionBar();

    fragmentContainer = (FrameLayout) this.findViewById(R.id.fragmentContainer);
    // Add the mission detail fragment if it is not there yet.
    missionDetailFragment =
            (DorvivoGameMissionDetailFragment) getSupportFragmentManager().findFragmentByTag("game_mission_details_fragment");

    // The tag lookup keeps a restored fragment from being added a second time after recreation.
    if (missionDetailFragment == null) {
      missionDetailFragment = new DorvivoGameMissionDetailFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragmentContainer, missionDetailFragment, "game_mission_details_fragment")
          .commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // triggerReward takes a callback here, whereas the channel list uses triggerRewardDefault.
    // Dismissing the reward prompt refreshes the details, and onComplete does nothing.
    DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerReward(
        this, PlayTimeReward.typeExit, new GameRecordManager.GameRecordCallback() {
      @Override
      public void onDismissed() {
        // The fragment is checked for null before reloadMissionDetails is called, and the accessor
        // is called once for the check and again for the call.
        if (DorvivoGameMissionDetailActivity.getMissionDetailFragment(DorvivoGameMissionDetailActivity.this) != null) {
          DorvivoGameMissionDetailActivity.getMissionDetailFragment(DorvivoGameMissionDetailActivity.this).loadMissionDetails();
        }
      }

      @Override
      public void onComplete() {

      }
    });
  }
}
