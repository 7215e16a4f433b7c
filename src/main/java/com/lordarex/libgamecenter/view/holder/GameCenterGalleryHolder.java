/*
 * Sideways gallery section: the triple row section with a horizontal LinearLayoutManager and a
 * fixed cell value of 6. Every section of this kind therefore passes 6 to the adapter, whatever
 * its own compact is.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A titled row of game pictures that scrolls sideways.
 */
public class GameCenterGalleryHolder extends GameCenterTripleRowListHolder {
    public GameCenterGalleryHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(inflate(context, parent, "leto_gamecenter_item_triple_row_list"), new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), 6, switchListener);
    }

    public static GameCenterGalleryHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterGalleryHolder(context, parent, switchListener);
    }
}
