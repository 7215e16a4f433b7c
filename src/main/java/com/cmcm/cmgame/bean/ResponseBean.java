/*
 * Gson fills in the code, the message and a map from channel to game token. isSuccess checks only
 * the code, so an answer without a code also counts as success, and data may then be null.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Answer of the game-token request: tokens by channel.
 */
public class ResponseBean {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Map<String, GameTokenBean> data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, GameTokenBean> getData() {
        return data;
    }
}
