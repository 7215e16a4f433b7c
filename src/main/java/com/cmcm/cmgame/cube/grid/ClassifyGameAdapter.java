/*
 * Shows a list of GameInfo as a grid, inflating the classify grid item layout for every row and
 * leaving display and reporting to GameHolder. The data source and cube id are set on the adapter
 * first; each bind copies both into the holder before calling bind(game), and recycling calls the
 * holder's recycle().
 */
package com.cmcm.cmgame.cube.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.GameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for classify games; per-row reporting lives in GameHolder.
 */
public class ClassifyGameAdapter extends RecyclerView.Adapter<GameHolder> {
    /**
     * Adapter-owned copy of the games; setGames replaces its contents rather than keeping the
     * caller's list.
     */
    private List<GameInfo> games = new ArrayList<>();
    private String cubeId;
    private CubeDataSource dataSource;

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setDataSource(CubeDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onViewRecycled(@NonNull GameHolder holder) {
        holder.recycle();
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        GameInfo game = games.get(position);
        holder.setDataSource(dataSource);
        holder.setThemeName(cubeId);
        holder.bind(game);
    }

    public void setCubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    public void setGames(List<GameInfo> list) {
        // A null or empty list is ignored, so the grid keeps showing the previous games instead of
        // clearing.
        if (list == null || list.size() == 0) return;
        this.games.clear();
        this.games.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
        return new GameHolder(view);
    }
}
