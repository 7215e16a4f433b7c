/*
 * Authopt request for the torvilin method, keyed by vrid, which stays null until setVrid is
 * called.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class PasswordTorvilinDetailParams extends MartianAppwallAuthoptParams {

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
		return "torvilin";
	}

}
