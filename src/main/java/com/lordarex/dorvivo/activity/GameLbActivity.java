/*
 * Shows GameCenterFragment in the shared fragment-container layout, and adds it only when the
 * fragment manager holds none under its tag. A successful return from one of two login request
 * codes logs the login and starts an automatic account sync. Each resume triggers the exit-type
 * reward. start stores the category under the same key that GameCategoryActivity uses.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.GameCenterFragment;

public class GameLbActivity extends DorvivoBackableActivity {
    private GameCenterFragment centerFragment;

    public static void start(MartianActivity activity, String gameCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", gameCategory);
        activity.openActivityWithBundle(GameLbActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only these two request codes, together with RESULT_OK, lead to the login log and
            // sync.
            if (requestCode == 223 || requestCode == 232) {
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功-猎豹", requestCode));
                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().autoSyncAccount(this, null);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        // Reusing the tagged fragment after recreation keeps a second copy from being stacked in
        // the container.
        centerFragment = (GameCenterFragment) getSupportFragmentManager()
                .findFragmentByTag("game_lb_fragment");
        if (centerFragment == null) {
            centerFragment = new GameCenterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, centerFragment, "game_lb_fragment")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
    }

}
