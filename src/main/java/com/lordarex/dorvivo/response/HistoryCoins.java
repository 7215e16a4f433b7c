/*
 * Records one coin history entry with an amount, a creation time and a type. Missing coins read as
 * the primitive 0 and a missing time as 0. The type field is exposed through the accessor name
 * Ctype.
 */
package com.lordarex.dorvivo.response;

public class HistoryCoins {
    private Integer coins;
    private Long createdOn;
    private String type;

    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    public Long getCreatedOn() {
        return createdOn == null ? 0 : createdOn;
    }

    public String getCtype() {
        return type;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public void setCtype(String type) {
        this.type = type;
    }
}
