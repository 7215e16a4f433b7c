/*
 * Holds a list of QGame objects. The getter lazily creates an empty ArrayList, so it never returns
 * null.
 */
package com.lordarex.dorvivo.data;

import com.lordarex.dorvivo.response.QGame;

import java.util.ArrayList;
import java.util.List;

public class QGameList {

	private List<QGame> qGameList;

	public List<QGame> getqGameList() {
		if (qGameList == null) {
			qGameList = new ArrayList<QGame>();
		}
		return qGameList;
	}

	public void setqGameList(List<QGame> qGameList) {
		this.qGameList = qGameList;
	}
}
