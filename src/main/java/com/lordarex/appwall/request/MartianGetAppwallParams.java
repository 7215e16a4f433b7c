/*
 * Fetches one task by awid on the Authopt base, giving its path with a leading slash through
 * getAuthMethod; the auth package holds a same-named class on MartianAppwallAuthParams.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class MartianGetAppwallParams extends MartianAppwallAuthoptParams {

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
