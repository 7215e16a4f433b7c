package com.lordarex.dorvivo.response;

/** The extra coins that finishing an extra bonus paid. */
public class ExtraBonus {
    private Integer coins;

    public int getCoins() {
        return coins == null ? 0 : coins;
    }
}
