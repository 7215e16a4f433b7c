package com.lordarex.dorvivo.response;

/** Money (cents) and coins a game mission paid, with the extra bonus it may carry. */
public class Bonus {
    private Integer coins;
    private Integer money;
    private Long extraId;
    private Integer extraCoins;

    public int getCoins() {
        return coins == null ? 0 : coins;
    }

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public long getExtraId() {
        return extraId == null ? 0L : extraId;
    }

    public int getExtraCoins() {
        return extraCoins == null ? 0 : extraCoins;
    }
}
