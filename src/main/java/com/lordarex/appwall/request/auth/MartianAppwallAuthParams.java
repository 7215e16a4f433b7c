package com.lordarex.appwall.request.auth;

import com.lordarex.appwall.request.MartianAppwallAuthoptParams;

/**
 * Appwall call that is only made for a bound account, through AuthorizedTask like the optional ones.
 */
public abstract class MartianAppwallAuthParams extends MartianAppwallAuthoptParams {
}
