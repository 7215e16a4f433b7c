/*
 * Base for the AP requests: its constructor hands the parent a new MartianApUrlProvider, which
 * chooses the host.
 */
package com.lordarex.appwall.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public abstract class MartianApBaseParams extends MTHttpGetParams {

    public MartianApBaseParams() {
        super(new MartianApUrlProvider());
    }

}
