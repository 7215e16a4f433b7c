/*
 * Setters only; the server reads the fields by serialized name, so mobile and app_id must keep
 * these exact spellings. Unset fields stay null.
 */
package com.pelnefen.game.base.bean;

/** A game's login request: the player (mobile or SDK user id), the game. */
public class LoginRequestBean extends BaseRequestBean {
    private String mobile;
    private String app_id;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
