/*
 * Holds one red packet card behind read-only getters; because they are primitives, the id, the
 * start time and both flags read 0 or false when never filled.
 */
package com.lordarex.appwall.response;

/**
 * One guess-the-code red packet of the appwall host: its id, title, icon, opening time and whether
 * the user has grabbed it or it is sold out.
 */
public class AppwallTorvilinCard {
	private long vrid;
	private String title;
	private String iconUrl;
	private long startTime;
	private boolean grabbed;
	private boolean outOfGrab;

	public long getVrid() {
		return vrid;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean getGrabbed() {
		return grabbed;
	}

	public boolean getOutOfGrab() {
		return outOfGrab;
	}
}
