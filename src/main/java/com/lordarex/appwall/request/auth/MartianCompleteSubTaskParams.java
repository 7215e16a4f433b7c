/*
 * Auth request that completes the current subtask for an awid; MartianFinishNextSubTaskParams
 * returns the same path and holds the same field.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianCompleteSubTaskParams extends MartianAppwallAuthParams {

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
        return "/complete_current_subtask.do";
    }
}
