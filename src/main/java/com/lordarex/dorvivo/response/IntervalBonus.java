/*
 * Carries one interval bonus: coins, extra coins with their id, money and a remaining time. Each
 * getter returns 0 for a missing value, and the id, time and money getters return primitives, so
 * they never yield null.
 */
package com.lordarex.dorvivo.response;

public class IntervalBonus {

  private Integer coins;
  private Long extraId;
  private Integer extraCoins;
  private Integer money;
  private Integer leftTime;


  public Integer getCoins() {
    return coins == null ? 0 : coins;
  }

  public Integer getExtraCoins() {
    return extraCoins == null ? 0 : extraCoins;
  }

  public long getExtraId() {
    return extraId == null ? 0 : extraId;
  }

  public int getLeftTime() {
    return leftTime == null ? 0 : leftTime;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public void setCoins(Integer coins) {
    this.coins = coins;
  }

  public void setExtraCoins(Integer extraCoins) {
    this.extraCoins = extraCoins;
  }

  public void setExtraId(Long extraId) {
    this.extraId = extraId;
  }

  /**
   * The parameter is named checkinDays, but its value is stored as leftTime and read back by
   * getLeftTime.
   */
  public void setLeftTime(Integer checkinDays) {
    this.leftTime = checkinDays;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

}
