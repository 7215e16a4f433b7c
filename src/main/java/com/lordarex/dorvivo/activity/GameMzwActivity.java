/*
 * Shows ThumbGameCenterFragment in the shared fragment-container layout, and adds it only if none
 * is already registered under its tag. When one of two login request codes returns RESULT_OK, it
 * logs the login with its own hint text and starts an automatic account sync. Each resume triggers
 * the exit-type reward through the task manager. start puts the category under the key used by the
 * other game activities.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.ThumbGameCenterFragment;

public class GameMzwActivity extends DorvivoBackableActivity {

    private FrameLayout fragmentContainer;
    private ThumbGameCenterFragment thumbFragment;

    public static void start(MartianActivity activity, String gameCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", gameCategory);
        activity.openActivityWithBundle(GameMzwActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Other request codes and non-OK results fall through with no effect.
            if (requestCode == 223 || requestCode == 232) {
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功-拇指玩", requestCode));
                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().autoSyncAccount(this, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        // A fragment restored after recreation is found by its tag and reused rather than added
        // again.
        thumbFragment = (ThumbGameCenterFragment) getSupportFragmentManager()
                .findFragmentByTag("game_mzw_fragment");
        if (thumbFragment == null) {
            thumbFragment = new ThumbGameCenterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, thumbFragment, "game_mzw_fragment")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);

    }
}
