/*
 * Carousel section: the triple row section laid out horizontally with cell value -1, plus a
 * PagerSnapHelper that settles each fling on one item.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * The section's big pictures side by side, one screen wide each, snapping from one to the next.
 */
public class GameCenterRotationChartHolder extends GameCenterTripleRowListHolder {
    public GameCenterRotationChartHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(inflate(context, parent, "leto_gamecenter_item_triple_row_list"), new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), -1, switchListener);
        // Must follow super, which finds recyclerView and gives it its layout manager; before that
        // the field is still null.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    public static GameCenterRotationChartHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterRotationChartHolder(context, parent, switchListener);
    }
}
