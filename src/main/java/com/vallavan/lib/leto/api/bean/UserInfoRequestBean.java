/*
 * Each of the four fields has a setter and no getter. Besides the host channel, game and login
 * code, the request also carries mgc_mobile, whose value is passed through as given.
 */
package com.vallavan.lib.leto.api.bean;

/** Asks for the player's info as a game sees it: the host channel, the game, its login code. */
public class UserInfoRequestBean {
    private String from_app_id;
    private String app_id;
    private String code;
    private String mgc_mobile;

    public void setFrom_app_id(String from_app_id) {
        this.from_app_id = from_app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }
}
