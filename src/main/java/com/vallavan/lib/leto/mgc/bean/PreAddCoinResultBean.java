/*
 * Holds the pre-add response without setters. Any missing key leaves 0, or null for coins_token.
 */
package com.vallavan.lib.leto.mgc.bean;

/** The server's answer to a pre-add: the coins a round earned, the video multiple and the token that adds them. */
public class PreAddCoinResultBean {
    private int add_coins;
    private int coins_multiple;
    private String coins_token;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public String getCoins_token() {
        return coins_token;
    }
}
