package com.vallavan.lib.leto.mgc.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.bean.GameModel;

/**
 * A row of the played-games list: the game that {@code PlayedListItemClickListener} opens.
 */
public class PlayedGameHolder extends RecyclerView.ViewHolder {
    private GameModel game;

    public PlayedGameHolder(TextView itemView) {
        super(itemView);
    }

    /** The row's game, which the click listener opens; set before it runs. */
    public void setGame(GameModel game) {
        this.game = game;
    }

    public static GameModel game(PlayedGameHolder holder) {
        return holder.game;
    }
}
