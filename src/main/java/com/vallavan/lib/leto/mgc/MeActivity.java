/*
 * Opens the my-coins screen inside the shared frame, with MeFragment as its content and no right
 * action.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.mgc.listener.MeBackClickListener;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.util.MResource;

/** "My coins": the player's coins and today's coins, withdrawal, the coin timer switch, played games. */
public class MeActivity extends FragmentActivity {
    public static void start(Context context, GameModel game) {
        Intent intent = new Intent(context, MeActivity.class);
        // The app id extra is added only when a game is given; a null game opens the screen
        // without it.
        if (game != null) {
            intent.putExtra("app_id", game.getAppId());
        }
        // A context that is not an activity needs a new task for startActivity to succeed.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFrame.show(this, getString(MResource.getIdByName(this, "R.string.leto_mgc_my_coin")), new MeFragment(),
                new MeBackClickListener(this), null, null);
    }
}
