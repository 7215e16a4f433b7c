/*
 * Gives every appwall GET request its own MartianAppwallUrlProvider, built in the constructor, so
 * subclasses only supply the method path.
 */
package com.lordarex.appwall.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * GET params of the appwall host; the subclass names the method path.
 */
public abstract class MartianAppwallHttpGetParams extends MTHttpGetParams {

    public MartianAppwallHttpGetParams() {
        super(new MartianAppwallUrlProvider());
    }
}
