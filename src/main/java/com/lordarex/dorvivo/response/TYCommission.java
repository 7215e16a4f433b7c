package com.lordarex.dorvivo.response;

/** Commission history entry: its kind, amount in cents (negative when withdrawn) and time. */
public class TYCommission {
    private String type;
    private Integer commission;
    private Long createdOn;

    public String getType() {
        return type;
    }

    public Integer getCommission() {
        return commission;
    }

    public Long getCreatedOn() {
        return createdOn;
    }
}
