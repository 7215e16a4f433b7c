/*
 * Shows GameCategoryFragment for a category name passed in the launch bundle, and acts as the game
 * SDK's listener for game entry, login requests, ad events and play time. onGameEntered stores the
 * entered game's name, and reportAdEvent later sends that name with each ad result, so ad reports
 * refer to the last game entered. The category name is written under one key by start and
 * onSaveInstanceState and read back in onCreate. The search icon in the action bar opens
 * GameSearchActivity.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.account.guard.EventLogger;
import app.account.guard.PlayTimeReward;
import app.mission.GameRecordManager;

import app.sdk.game.AdTracker;
import app.sdk.game.GameEnterListener;
import app.sdk.game.GamePlayListener;
import app.sdk.game.GameSdk;
import app.sdk.game.LoginRequiredListener;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.fragment.GameCategoryFragment;

public class GameCategoryActivity extends DorvivoBackableActivity
        implements GameEnterListener, LoginRequiredListener, AdTracker, GamePlayListener {

    /**
     * The same key is used by start, onCreate and onSaveInstanceState; GameLbActivity and
     * GameMzwActivity write the same literal.
     */
    private static String categoryNameKey = "CATEGORY_NAME";

    private FrameLayout fragmentContainer;
    private ImageView actionIcon;

    private GameCategoryFragment categoryFragment;
    private String categoryName;
    /**
     * Stays empty until a game is entered, so an ad event reported before that sends an empty
     * name.
     */
    private String currentGameName = "";


    public static void start(MartianActivity activity, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(categoryNameKey, name);
        activity.openActivityWithBundle(GameCategoryActivity.class, bundle);
    }

    @Override
    public void onGameEntered(String gameName, String gameId) {
        currentGameName = gameName;
        EventLogger.logGameCenter(this, "进入游戏-" + currentGameName);
    }

    @Override
    public void onGamePlayed(String gameName, int playTime) {
        EventLogger.logPlayTime(this, gameName, playTime);
    }

    @Override
    public void reportAdEvent(String gameName, int ad, int count, String channel) {
        DorvivoConfigSingleton.getDorvivoInstance().getStatsManager().reportAdResult(this, currentGameName, gameName, ad, count, channel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only these two request codes with RESULT_OK log the login and download account info;
            // every other result is ignored.
            if (requestCode == 223 || requestCode == 232) {
                EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功-分类", requestCode));
                DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().downloadAccountInfo(this, null);
            }
        }
    }

    @Override
    public void onLoginRequired(String from) {
        // The sync listener does nothing when it finishes, and the final argument is passed as
        // true.
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().syncAccountInfo(this, from, new GameRecordManager.LbGameInfoSyncListener() {
            @Override
            public void onSyncFinished() {
            }
        }, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_fragment);
        // A saved state takes precedence over the launch extra, so the category name survives
        // recreation.
        if (savedInstanceState != null) {
            categoryName = savedInstanceState.getString(categoryNameKey);
        } else {
            categoryName = getStringExtra(categoryNameKey);
        }

        fragmentContainer = findViewById(R.id.fragmentContainer);
        actionIcon = findViewById(R.id.actionbar_action_icon);
        actionIcon.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(R.drawable.icon_search);
        // Looks the fragment up by its tag first, so a recreated activity reuses the restored
        // fragment instead of adding a second one.
        categoryFragment = (GameCategoryFragment) getSupportFragmentManager()
                .findFragmentByTag("game_category_fragment");
        if (categoryFragment == null) {
            categoryFragment = new GameCategoryFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, categoryFragment, "game_category_fragment")
                    .commit();
        }

        // Passes this activity as each of the four SDK listeners, which connects the interface
        // methods above to the SDK.
        GameSdk.setGameEnterListener(this);
        GameSdk.setLoginRequiredListener(this);
        GameSdk.setAdTrackerListener(this);
        GameSdk.setGamePlayListener(this);
    }

    public void onMenuIconClick(View view) {
        openActivity(GameSearchActivity.class);
        EventLogger.sendEvent(this, "搜索", "进入页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a game, and triggers the exit-type reward
        // through the task manager.
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().triggerRewardDefault(this, PlayTimeReward.typeExit);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(categoryNameKey, categoryName);
    }

}
