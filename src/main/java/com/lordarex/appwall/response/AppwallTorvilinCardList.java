package com.lordarex.appwall.response;

import java.util.List;

/**
 * The accessor names differ from the field name torvilinList.
 */
public class AppwallTorvilinCardList {
	private List<AppwallTorvilinCard> torvilinList;

	public List<AppwallTorvilinCard> getTorvilinCards() {
		return torvilinList;
	}

	public void setTorvilinCards(List<AppwallTorvilinCard> torvilinCards) {
		this.torvilinList = torvilinCards;
	}
	
	
	
}
