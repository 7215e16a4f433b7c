package com.lordarex.dorvivo.response;

/** Cash history entry: amount in cents (negative when paid out), its kind and time. */
public class HistoryMoney {
    private Integer money;
    private String moneyType;
    private Long createdOn;

    public int getMoney() {
        return money == null ? 0 : money;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public Long getCreatedOn() {
        return createdOn == null ? 0 : createdOn;
    }
}
