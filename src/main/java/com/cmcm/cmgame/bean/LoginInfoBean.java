/*
 * Pairs the common result head with the user info. Either one is null when the answer lacks it, so
 * check ret before reading the user.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the tourist and auth logins.
 */
public class LoginInfoBean {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("user_info")
    private UserInfoBean userInfo;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
