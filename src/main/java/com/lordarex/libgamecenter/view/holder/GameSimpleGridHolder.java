/*
 * Grid cell: inflates the simple grid layout and relies on GameRowHolder for binding, image
 * loading and the tap that starts the game.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A game's icon with its name under it, as a grid cell.
 */
public class GameSimpleGridHolder extends GameRowHolder {
    public GameSimpleGridHolder(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        // Not attached to parent here; the RecyclerView adds the view when it places the holder.
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_simple_grid"), parent, false), style, switchListener);
    }

    public static GameSimpleGridHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        return new GameSimpleGridHolder(context, parent, style, switchListener);
    }
}
