package com.lordarex.dorvivo.response;

/** One row of the withdrawal ranking: the user's avatar, nickname and money withdrawn (cents). */
public class WithdrawRank {
    private String header;
    private String nickname;
    private Integer totalMoney;

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTotalMoney() {
        return totalMoney == null ? 0 : totalMoney;
    }
}
