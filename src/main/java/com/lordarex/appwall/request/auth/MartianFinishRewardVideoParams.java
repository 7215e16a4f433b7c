/*
 * Auth request for a finished reward video with three string fields, c, extra and vendor, each
 * null until its setter runs.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianFinishRewardVideoParams extends MartianAppwallAuthParams {
    @ParamName
    private String c;

    @ParamName
    private String extra;

    // 视频供应商。
    @ParamName
    private String vendor;

    public String getC() {
        return c;
    }

    public String getExtra() {
        return extra;
    }

    public String getVendor() {
        return vendor;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Unlike the other auth-package paths, this name has no leading slash.
     */
    @Override
    public String getAuthMethod() {
        return "finish_reward_video";
    }
}
