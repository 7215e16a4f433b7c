/*
 * Same get_appwall_task.do name and awid field as MartianGetAppwallParams, but on the plain GET
 * base through getRequestMethod, with no leading slash.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class MartianGetCommonAppwallParams extends MartianAppwallHttpGetParams {

    @ParamName
    private String awid;

    public String getAwid() {
        return awid;
    }

    public void setAwid(String awid) {
        this.awid = awid;
    }

    @Override
    public String getRequestMethod() {
        return "get_appwall_task.do";
    }
}
