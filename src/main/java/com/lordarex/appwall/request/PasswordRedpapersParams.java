/*
 * Field-less Authopt request whose method name lacks the leading slash that the auth-package paths
 * carry.
 */
package com.lordarex.appwall.request;

public class PasswordRedpapersParams extends MartianAppwallAuthoptParams {

	@Override
	public String getAuthMethod() {
		return "redpapers";
	}

}
