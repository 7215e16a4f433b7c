/*
 * Carries the four values of a login-code exchange request, each written by its own setter; the
 * class has no getters, so nothing shown here reads the values back.
 */
package com.vallavan.lib.leto.api.bean;

/** Exchanges a game's login code for its session key. */
public class JsCode2SessionRequestBean {
    private String appid;
    private String secret;
    private String js_code;
    private String grant_type;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setJs_code(String js_code) {
        this.js_code = js_code;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
