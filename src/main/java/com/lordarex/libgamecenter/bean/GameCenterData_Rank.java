/*
 * Pairs a rank name with its games; with no constructor or setters, both fields stay null unless
 * serialization or reflection fills them.
 */
package com.lordarex.libgamecenter.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/** One entry of a game center rank list. */
@Keep
public class GameCenterData_Rank implements Serializable {
    private String name;
    private List<GameCenterData_Game> gameList;

    public String getName() {
        return this.name;
    }

    public List<GameCenterData_Game> getGameList() {
        return this.gameList;
    }
}
