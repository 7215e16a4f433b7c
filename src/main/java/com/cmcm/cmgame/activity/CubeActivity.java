/*
 * Hosts a GameView for one scene: launch carries the scene and title in the intent, and onCreate
 * sets the title and passes the scene to the view.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.cmgame.GameView;

/**
 * A card page of the SDK for one scene, under its title.
 */
public class CubeActivity extends Activity {

    public static final String EXTRA_SCENE = "ext_scene";
    public static final String EXTRA_TITLE = "ext_title";

    public static void launch(Context context, String scene, String title) {
        Intent intent = new Intent(context, CubeActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        GameView gameView = new GameView(this);
        setContentView(gameView);
        // Loaded after setContentView; passing this activity makes it the shared activity that
        // GameView.getActivity returns.
        gameView.loadScene(this, getIntent().getStringExtra(EXTRA_SCENE));
    }
}
