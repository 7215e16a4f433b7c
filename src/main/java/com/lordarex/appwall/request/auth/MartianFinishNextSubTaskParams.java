/*
 * Returns the same /complete_current_subtask.do path and holds the same awid field as
 * MartianCompleteSubTaskParams, so the two carry identical data.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianFinishNextSubTaskParams extends MartianAppwallAuthParams {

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
