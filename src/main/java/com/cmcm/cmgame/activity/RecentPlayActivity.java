/*
 * Lists the recent games that CmGameSdk returns, in a vertical list inflated from a layout. The
 * adapter gets a "recent_play" data source for its statistics before it is attached.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.gamesdk.CmGameSdk;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.list.GameListAdapter;

/**
 * All recently played games, the latest first; a row starts its game.
 */
public class RecentPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_activity_recent_play);
        RecyclerView list = findViewById(R.id.cmgame_sdk_recent_play_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        GameListAdapter adapter = new GameListAdapter();
        adapter.setStatInfo(new CubeDataSource("recent_play"));
        list.setAdapter(adapter);
        // The games are handed over after the adapter is attached, so the list fills in one step.
        adapter.setGames(CmGameSdk.getRecentPlayGames());
    }
}
