/*
 * Hosts the recent-games list fragment, with an action button that opens the batch-processing
 * screen. It logs successful logins that return with request codes 223 or 232, and triggers the
 * default exit-type play-time reward each time the screen resumes.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.MyRecentGameFragment;

public class MyRecentGameActivity extends DorvivoBackableActivity {

    private FrameLayout fragmentContainer;
    private MyRecentGameFragment recentGameFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        setupActionBar(true);
        {
            setActionText(getString(R.string.delete_batches));
        }
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        // Looks up the fragment by tag first, so on recreation the restored fragment is reused
        // instead of a second one being added to the container.
        recentGameFragment = (MyRecentGameFragment)
                getSupportFragmentManager().findFragmentByTag(
                        "my_recent_game_fragment");
        if (recentGameFragment == null) {
            recentGameFragment = new MyRecentGameFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer,
                            recentGameFragment, "my_recent_game_fragment")
                    .commit();
        }
    }

    public void onActionMenuClick(View view) {
        openActivity(GameBatchProcessActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 223
                || requestCode == 232) {
            if (resultCode == Activity.RESULT_OK) {
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功-最近在玩", requestCode));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the batch-processing screen.
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
    }
}
