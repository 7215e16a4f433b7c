/*
 * Same category row as GameCenterButtonListHolder, built from the same button list layout, but it
 * stores the switch listener it is given instead of null.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * The section's categories as a row of buttons under its name.
 */
public class GameCenterCategoryRankingHolder extends GameCenterButtonListHolder {
    public GameCenterCategoryRankingHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(GameCenterTripleRowListHolder.inflate(context, parent, "leto_gamecenter_item_button_list"), switchListener);
    }

    public static GameCenterCategoryRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterCategoryRankingHolder(context, parent, switchListener);
    }
}
