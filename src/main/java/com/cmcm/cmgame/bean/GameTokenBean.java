/*
 * Holds one game token and its expiry as Gson reads them; expire_time stays 0 when the answer
 * leaves it out.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class GameTokenBean {

    @SerializedName("game_token")
    private String game_token;

    /**
     * Epoch seconds.
     */
    @SerializedName("expire_time")
    private long expire_time;

    public String getGame_token() {
        return game_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
