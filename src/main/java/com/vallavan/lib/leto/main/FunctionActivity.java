/*
 * Starts the jump to the game straight away in onCreate and arms a ten-second fallback through
 * FinishHandler; ActivityJumpListener, which is given this activity, is told how the jump ends.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.ui.ActivityJumpListener;
import app.ui.FinishHandler;

import com.vallavan.lib.leto.Leto;

/**
 * A see-through step that launches the game named by its "app_id" extra and closes once the game
 * is launched, fails, or after ten seconds.
 */
public class FunctionActivity extends Activity {
    private static final String TAG = "FunctionActivity";
    private final FinishHandler finishHandler = new FinishHandler(this);

    public static String M() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("app_id");
        // A missing or empty extra ends the activity before any jump or timer starts.
        if (TextUtils.isEmpty(appId)) {
            finish();
            return;
        }
        Leto.getInstance().jumpMiniGameWithAppId(this, appId, new ActivityJumpListener(this));
        finishHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timeout so the handler holds no message for a finished activity.
        finishHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
