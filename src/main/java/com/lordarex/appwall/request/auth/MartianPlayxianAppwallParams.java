/*
 * Names the playxian method, which MartianAppwallAuthoptParams returns as the request path.
 */
package com.lordarex.appwall.request.auth;

/**
 * The Playxian appwall web page of the signed-in user, opened by its URL in a web view.
 */
public class MartianPlayxianAppwallParams extends MartianAppwallAuthParams {

    @Override
    public String getAuthMethod() {
        return "playxian";
    }
}
