/*
 * Claims a task by awid through the auth base, together with an isInstalled flag.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianClaimAppwallParams extends MartianAppwallAuthParams {

    @ParamName
    private String awid;

    @ParamName
    private boolean isInstalled = false;

    public String getAwid() {
        return awid;
    }

    public boolean getIsInstalled() {
        return isInstalled;
    }

    public void setAwid(String awid) {
        this.awid = awid;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    @Override
    public String getAuthMethod() {
        return "/claim_appwall_task.do";
    }
}
