/*
 * Gson model that pairs a game id with its full game record, as the game-info and layout answers
 * list them.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

public class GameInfoWrapper {

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("info")
    private GameInfo info;

    public String getGameId() {
        return gameId;
    }

    public GameInfo getInfo() {
        return info;
    }
}
