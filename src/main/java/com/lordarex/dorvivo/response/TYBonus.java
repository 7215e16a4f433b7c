package com.lordarex.dorvivo.response;

/** The coins a one-off bonus (five-star rating) paid. */
public class TYBonus {
    private Integer coins;

    public int getCoins() {
        return coins == null ? 0 : coins;
    }
}
