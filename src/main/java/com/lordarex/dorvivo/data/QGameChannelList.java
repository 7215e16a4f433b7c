/*
 * Holds a list of GameChannel objects. The getter creates an empty ArrayList on demand, so it
 * never returns null, even after setGameChannelList(null).
 */
package com.lordarex.dorvivo.data;

import com.lordarex.dorvivo.response.GameChannel;

import java.util.ArrayList;
import java.util.List;

public class QGameChannelList {

	private List<GameChannel> gameChannelList;
	
	public List<GameChannel> getGameChannelList() {
		if (gameChannelList == null) {
			gameChannelList = new ArrayList<GameChannel>();
		}
		return gameChannelList;
	}

	public void setGameChannelList(List<GameChannel> gameChannelList) {
		this.gameChannelList = gameChannelList;
	}

}
