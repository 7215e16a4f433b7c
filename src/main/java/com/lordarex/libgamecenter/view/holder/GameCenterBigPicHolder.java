/*
 * Vertical list section: reuses the triple row section with a vertical LinearLayoutManager and a
 * fixed cell value of -1. Because that value is non-zero, the section's own compact is never used.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A titled column of big game pictures.
 */
public class GameCenterBigPicHolder extends GameCenterTripleRowListHolder {
    public GameCenterBigPicHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(inflate(context, parent, "leto_gamecenter_item_triple_row_list"), new LinearLayoutManager(context), -1, switchListener);
    }

    public static GameCenterBigPicHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterBigPicHolder(context, parent, switchListener);
    }
}
