package com.lordarex.dorvivo.response;

/** An invited user: avatar, nickname, uid, coins given in all and today, sign-up time (-1 unknown). */
public class TYInvitee {
    private Long uid;
    private String header;
    private String nickname;
    private Float coins;
    private Integer coinsToday;
    private Long creatOn;

    public Long getUid() {
        return uid;
    }

    public String getHeader() {
        return header;
    }

    public String getNickname() {
        return nickname;
    }

    public Float getCoins() {
        return coins;
    }

    public int getCoinsToday() {
        return coinsToday == null ? 0 : coinsToday;
    }

    public long getCreatOn() {
        return creatOn == null ? -1 : creatOn;
    }
}
