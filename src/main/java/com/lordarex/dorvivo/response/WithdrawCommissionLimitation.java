package com.lordarex.dorvivo.response;

/** The rules of a commission withdrawal: the least amount to WeChat (cents) and the rules text. */
public class WithdrawCommissionLimitation {
    private Integer minWXMoney;
    private String moneyRules;

    public Integer getMinWXMoney() {
        return minWXMoney;
    }

    public String getMoneyRules() {
        return moneyRules;
    }
}
