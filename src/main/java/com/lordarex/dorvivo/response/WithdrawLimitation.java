package com.lordarex.dorvivo.response;

import java.util.List;

/**
 * The rules of a cash withdrawal: the amounts on offer, the rules text, the money withdrawn this
 * month (cents), whether tax applies, and a, whether amounts may be unlocked by videos.
 */
public class WithdrawLimitation {
    private List<WithdrawMoneyItem> moneyItems;
    private String moneyRules;
    private Integer withdrawMoneyMonthly;
    private Boolean enableTax;
    private Boolean a;

    public List<WithdrawMoneyItem> getMoneyItems() {
        return moneyItems;
    }

    public String getMoneyRules() {
        return moneyRules;
    }

    public int getWithdrawMoneyMonthly() {
        return withdrawMoneyMonthly == null ? 0 : withdrawMoneyMonthly;
    }

    public boolean getEnableTax() {
        return enableTax != null && enableTax;
    }

    public boolean getA() {
        return a != null && a;
    }
}
