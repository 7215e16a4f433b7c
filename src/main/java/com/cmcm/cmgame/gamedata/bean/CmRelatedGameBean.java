/*
 * Gson model of one related-game entry, carrying only its game id.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

public class CmRelatedGameBean {

    @SerializedName("game_id")
    private String gameId;

    public String getGameId() {
        return gameId;
    }
}
