package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.GameClickUtil;
import app.gamesdk.CmGameSdk;
import app.image.ImageLoader;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * All the recently played games (the recent-play card's "more"), newest first; a tap starts one.
 */
public class RecentPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cmgame_sdk_play_history);
        final List<GameInfo> games = CmGameSdk.getRecentPlayGames();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cmgame_sdk_last_play_game, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final GameInfo game = games.get(position);
                ImageLoader.load(holder.itemView.getContext(), game.getIconUrl(),
                        (ImageView) holder.itemView.findViewById(R.id.game_icon_img), R.drawable.cmgame_sdk_game_default);
                ((TextView) holder.itemView.findViewById(R.id.game_name_tv)).setText(game.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameClickUtil.startGame(game, null);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return games.size();
            }
        });
        setContentView(list);
    }
}
