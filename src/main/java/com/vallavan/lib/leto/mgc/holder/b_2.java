package com.vallavan.lib.leto.mgc.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.click.PlayedListItemClickListener;

import com.pelnefen.game.base.bean.GameModel;

/**
 * A row of the played-games list: the game's name; a tap opens the game.
 */
public class b_2 extends RecyclerView.ViewHolder {
    private GameModel game;

    public b_2(TextView itemView) {
        super(itemView);
    }

    public static GameModel q(b_2 holder) {
        return holder.game;
    }

    public void bind(GameModel game) {
        this.game = game;
        ((TextView) itemView).setText(game.getName());
        itemView.setOnClickListener(new PlayedListItemClickListener(this, itemView));
    }
}
