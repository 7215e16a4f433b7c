/*
 * Carries the ret code, message and payload string that Gson reads from a server answer. A missing
 * ret stays 0, which counts as success, and missing strings stay null.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common head of the SDK server's answers: ret 0 is success.
 */
public class CommonRes {

    @SerializedName("ret")
    private int ret;

    @SerializedName("msg")
    private String msg;

    @SerializedName("payload")
    private String payload;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayload() {
        return payload;
    }
}
