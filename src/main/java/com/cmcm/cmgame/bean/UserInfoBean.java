/*
 * User record from a login answer: uid, token, restore payload and a nested Mobile holding the
 * masked number. The setters let code replace the uid, token and payload after parsing. mobile has
 * no setter and stays null when the answer has no mobile object.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("uid")
    private long uid;

    @SerializedName("token")
    private String token;

    @SerializedName("restore_payload")
    private String restorePayLoad;

    @SerializedName("mobile")
    private Mobile mobile;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public static class Mobile {

        @SerializedName("masked_mobile")
        private String maskedMobile;

        public String getMaskedMobile() {
            return maskedMobile;
        }
    }
}
