/*
 * Declares the wallet fields of an account. Getters return primitives for the counts while setters
 * take boxed values, and the fresh value has two accessor pairs, one in camel case and one with an
 * underscore.
 */
package com.lordarex.dorreren.response;

/** An account's wallet as the app's API answers it: coins, money (cents), deposit, VIP state. */
public interface IAccount {
    Long getUid();

    void setUid(Long uid);

    int getCoins();

    void setCoins(Integer coins);

    int getMoney();

    void setMoney(Integer money);

    int getDeposit();

    void setDeposit(Integer deposit);

    int getFreshTorvilin();

    void setFreshTorvilin(Integer freshTorvilin);

    int getFresh_torvilin();

    void setFresh_torvilin(Integer freshTorvilin);

    Long getDeadline();

    void setDeadline(Long deadline);

    int getIsVip();

    void setIsVip(Integer isVip);

    Long getVipStartTime();

    void setVipStartTime(Long vipStartTime);
}
