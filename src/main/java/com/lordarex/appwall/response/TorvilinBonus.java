/*
 * Coin and money amounts whose getters turn a missing value into 0, while the public fields keep
 * null.
 */
package com.lordarex.appwall.response;

public class TorvilinBonus {
	public Integer coins;
	public Integer money;
	
	public int getCoins() {
		// For example, coins null gives 0 and coins 5 gives 5.
		return coins == null ? 0 : coins.intValue();
	}
	public int getMoney() {
		return money == null ? 0 : money.intValue();
	}
	public void setCoins(Integer coins) {
		this.coins = coins;
	}
	public void setMoney(Integer money) {
		this.money = money;
	}
}
