package com.lordarex.dorvivo.response;

/** A withdrawal order: its id, name, type (0 WeChat), status (-1 failed, with womsg) and money. */
public class WithdrawOrder {

  private Long woid;
  private String woname;
  private Integer wotype;
  private Integer wostatus;
  private String womsg;
  private Integer money;
  private Long createdOn;
  private String nickname;
  private Integer paymentType;

  public Long getWoid() {
    return woid;
  }

  public String getWoname() {
    return woname;
  }

  public int getWotype() {
    return wotype == null ? 0 : wotype;
  }

  public int getWostatus() {
    return wostatus == null ? 0 : wostatus;
  }

  public String getWomsg() {
    return womsg;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public Long getCreatedOn() {
    return createdOn;
  }

  public String getNickname() {
    return nickname;
  }

  public Integer getPaymentType() {
    return paymentType;
  }
}
