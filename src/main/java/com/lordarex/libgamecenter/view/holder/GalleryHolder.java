/*
 * Gallery cell: inflates the gallery layout and leaves binding and clicks to GameRowHolder, which
 * skips any of its views that this layout lacks.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A game's picture with its name under it, as a gallery card.
 */
public class GalleryHolder extends GameRowHolder {
    public GalleryHolder(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        // Inflated with the parent only for layout params (attach false), since the RecyclerView
        // adds holder views itself.
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_gallery"), parent, false), style, switchListener);
    }

    public static GalleryHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        return new GalleryHolder(context, parent, style, switchListener);
    }
}
