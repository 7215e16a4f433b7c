/*
 * Wraps the mission list under minaList, and the setter replaces the whole list.
 */
package com.lordarex.appwall.response;

import java.util.List;

/**
 * The WeChat mini-program ("fans") missions, as the server sends them and as a fans tab keeps
 * them in its arguments.
 */
public class MiDongMinaList {
	private List<MiDongMina> minaList;

	public List<MiDongMina> getMinaList() {
		return minaList;
	}

	public void setMinaList(List<MiDongMina> minaList) {
		this.minaList = minaList;
	}
}
