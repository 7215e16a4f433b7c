/*
 * Field-less auth request that only supplies its slash-prefixed games path.
 */
package com.lordarex.appwall.request.auth;

public class MartianGetXianwanGamesParams extends MartianAppwallAuthParams {

	@Override
	public String getAuthMethod() {
		return "/xianwan_games";
	}

}
