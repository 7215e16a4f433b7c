/*
 * Same awid shape as MartianCompleteSubTaskParams, but with the start_current_subtask.do path.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianStartCurrentSubTaskParams extends MartianAppwallAuthParams {

    @ParamName
    private String awid;

    public String getAwid() {
        return awid;
    }

    public void setAwid(String awid) {
        this.awid = awid;
    }

    @Override
    public String getAuthMethod() {
        return "/start_current_subtask.do";
    }
}
