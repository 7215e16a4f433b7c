/*
 * Full-width picture cell: inflates the big picture layout and leaves all binding, image loading
 * and click handling to GameRowHolder.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A game's picture, full width, with its name and slogan under it.
 */
public class GameBigPic2Holder extends GameRowHolder {
    public GameBigPic2Holder(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        // The style is stored by GameRowHolder and passed to onJump when this cell is tapped.
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_big_pic"), parent, false), style, switchListener);
    }

    public static GameBigPic2Holder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        return new GameBigPic2Holder(context, parent, style, switchListener);
    }
}
