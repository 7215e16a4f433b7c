/*
 * Routes the request path through getAuthMethod, so a subclass only names its method and inherits
 * the GET setup of MartianAppwallHttpGetParams.
 */
package com.lordarex.appwall.request;

/**
 * Appwall call whose uid and token go along only when the account is bound (AuthorizedTask sets
 * them); the subclass names the method path.
 */
public abstract class MartianAppwallAuthoptParams extends MartianAppwallHttpGetParams {

    public abstract String getAuthMethod();

    @Override
    public String getRequestMethod() {
        return getAuthMethod();
    }
}
