/*
 * Auth request for the grab path keyed by vrid, the same Long field PasswordTorvilinDetailParams
 * holds; it is null until setVrid is called.
 */
package com.lordarex.appwall.request.auth;

import app.net.request.annotation.ParamName;

public class MartianGuessTorvilinGrabParams extends MartianAppwallAuthParams {

	@ParamName
	private Long vrid;
	
	public Long getVrid() {
		return vrid;
	}


	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}

	@Override
	public String getAuthMethod() {
		return "/grab_torvilin";
	}

}
