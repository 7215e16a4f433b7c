package com.lordarex.libgamecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordarex.libgamecenter.R;
import com.lordarex.libgamecenter.adapter.SingleGameListAdapter;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;

/**
 * One section of the game center (extra "model") as its own list, in the section's layout, under
 * a bar with the title (extra "title") and a back button.
 */
public class SingleGameListActivity extends AppCompatActivity implements IGameSwitchListener {

    public static void start(Context context, GameCenterData model, String title) {
        Intent intent = new Intent(context, SingleGameListActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leto_activity_single_game_list);
        ((TextView) findViewById(R.id.action_bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GameCenterData model = (GameCenterData) getIntent().getSerializableExtra("model");
        RecyclerView list = findViewById(R.id.game_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SingleGameListAdapter(this, model.getGameList(), model.getCompact(), this));
    }

    @Override
    public void onJump(GameCenterData_Game game, int style) {
        Leto.getInstance().jumpMiniGameWithAppId(this, BaseAppUtil.getChannelID(this), String.valueOf(game.getId()), LetoScene.GAME);
    }

    @Override
    public void onStartSingleGameListActivity(Context context, GameCenterData model, int listId, int listType,
                                              String title, String orientation, String srcAppId, String srcAppPath) {
        start(context, model, title);
    }
}
