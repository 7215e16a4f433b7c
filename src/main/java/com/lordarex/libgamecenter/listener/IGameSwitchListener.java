/*
 * Callback through which game cells and section rows hand a chosen game and its style, or a
 * request for one section's full list, to the screen that hosts them.
 */
package com.lordarex.libgamecenter.listener;

import android.content.Context;

import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;

/** Told by the game center's rows when a game is chosen or a section's own list is asked for. */
public interface IGameSwitchListener {
    void onJump(GameCenterData_Game game, int style);

    void onStartSingleGameListActivity(Context context, GameCenterData model, int listId, int listType,
                                       String title, String orientation, String srcAppId, String srcAppPath);
}
