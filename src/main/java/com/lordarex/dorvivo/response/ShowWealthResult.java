package com.lordarex.dorvivo.response;

/** What sharing one's income paid: coins, money (cents), the extra bonus and a message. */
public class ShowWealthResult {
    private Integer coins;
    private Integer money;
    private Long extraId;
    private Integer extraCoins;
    private String message;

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

    public String getMessage() {
        return message;
    }
}
