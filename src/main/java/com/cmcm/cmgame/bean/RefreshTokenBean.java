/*
 * Read by Gson from a token refresh answer: the common head with its ret code, the new refresh
 * token and a restore payload. The strings are null when absent.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBean {

    @SerializedName("resp_common")
    private CommonRes respCommon;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("restore_payload")
    private String restorePayload;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRestorePayload() {
        return restorePayload;
    }
}
