package com.lordarex.dorvivo.response;

/** One row of the bonus pool's payout ranking: the user's avatar, nickname and money (cents). */
public class BonusPoolRank {
    private String header;
    private String nickname;
    private Integer money;

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getMoney() {
        return money;
    }
}
