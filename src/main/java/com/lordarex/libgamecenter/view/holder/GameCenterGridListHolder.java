/*
 * Grid section: the triple row section with a four-column GridLayoutManager and itemCompact 0, so
 * the cell layout follows model.getCompact(). For example, eight games fill two rows.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A titled grid of games, four to a row.
 */
public class GameCenterGridListHolder extends GameCenterTripleRowListHolder {
    public GameCenterGridListHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(inflate(context, parent, "leto_gamecenter_item_triple_row_list"), new GridLayoutManager(context, 4), 0, switchListener);
    }

    public static GameCenterGridListHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterGridListHolder(context, parent, switchListener);
    }
}
