/*
 * Connects a desktop shortcut to the app's router. createIntent packs the shortcut's game id under
 * one extra; onCreate reads it back, dispatches it as a Uri and closes at once.
 */
package com.cmcm.cmgame.gameshortcut.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.link.router.Router;
import app.shortcut.model.GameShortcutInfo;

/**
 * Started by a game's desktop shortcut: opens the game's link and closes.
 */
public class GameShortcutDelegateActivity extends Activity {

    private static final String EXTRA_TARGET = "ext_target";

    public static Intent createIntent(Context context, GameShortcutInfo shortcut) {
        Intent intent = new Intent(context, GameShortcutDelegateActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_TARGET, shortcut.getGameId());
        // Needed because the intent may be started from a context that is outside any activity
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String target = getIntent().getStringExtra(EXTRA_TARGET);
        if (target != null) {
            Router.dispatch(this, Uri.parse(target));
        }
        // Always finishes, even when the extra is missing, so the activity never stays on screen.
        finish();
    }
}
