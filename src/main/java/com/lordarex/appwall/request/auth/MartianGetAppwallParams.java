/*
 * Fetches one task by awid on MartianAppwallAuthParams; the request package holds a same-named
 * class built on the Authopt base, so imports must pick the intended one.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianGetAppwallParams extends MartianAppwallAuthParams {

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
        return "/get_appwall_task.do";
    }
}
