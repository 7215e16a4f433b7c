package com.vallavan.lib.leto.mgc.holder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.bean.GameModel;

/**
 * A row of the played-games list: the game that {@code PlayedListItemClickListener} opens.
 */
public class b_2 extends RecyclerView.ViewHolder {
    private GameModel game;

    public b_2(TextView itemView) {
        super(itemView);
    }

    public static GameModel q(b_2 holder) {
        return holder.game;
    }
}
