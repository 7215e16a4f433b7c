/*
 * Nothing here checks the values, so the caller fills every field. amount is an int that defaults
 * to 0 when setAmount is never called, and the keys follow the field names, including packagename
 * and user_token.
 */
package com.pelnefen.game.base.bean;

/**
 * Request of a game's reward: the game, the player and the amount (sent as JSON in "data").
 */
public class MiniGameRewardRequestBean {
    private String app_id;
    private String mobile;
    private int amount;
    private String packagename;
    private String user_token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
