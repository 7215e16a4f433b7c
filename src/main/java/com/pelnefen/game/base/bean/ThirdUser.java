/*
 * guid, token and style have getters for callers, while the rest are only set. All the fields are
 * filled either by deserialization or by the setters.
 */
package com.pelnefen.game.base.bean;

/** The host app's user that the SDK account is bound to. */
public class ThirdUser {
    private String guid;
    private String token;
    private int style;
    private int is_login;
    private String mobile;
    private String nickname;
    private String portrait;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStyle() {
        return style;
    }

    /**
     * The setter's camelCase name differs from the field; the serialized key is the field's
     * is_login.
     */
    public void setIsLogin(int isLogin) {
        this.is_login = isLogin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
