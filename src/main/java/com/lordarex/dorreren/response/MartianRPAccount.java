/*
 * Mirrors the account's preference fields marked @PrefField; the coins and money getters turn a
 * missing value into 0, while getUid may return null.
 */
package com.lordarex.dorreren.response;

import app.util2.PreferenceUtils.PrefField;

/** The red-packet account (coins and money in cents), kept in preferences. */
public class MartianRPAccount {
    @PrefField private Long uid;
    @PrefField private Integer coins;
    @PrefField private Integer money;

    public Long getUid() {
        return uid;
    }

    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }
}
