/*
 * Single-list ranking section that adds nothing to GameCenterTabRankingHolder. One rank still
 * yields one tab, and a section with no ranks shows its plain game list.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * Ranking section with a single rank list: its one tab names it.
 */
public class GameCenterOneRankingHolder extends GameCenterTabRankingHolder {
    public GameCenterOneRankingHolder(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        super(context, parent, switchListener);
    }

    public static GameCenterOneRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        return new GameCenterOneRankingHolder(context, parent, switchListener);
    }
}
