package com.lordarex.dorvivo.response;

/** The check-in bonus pool: the pool's money, the days checked in and the days that fill it. */
public class BonusPool {

  private Integer bonusPool;
  private Integer money;
  private Integer coins;
  private Integer nextCoins;
  private Integer extraCoins;
  private Long extraId;
  private Integer checkinDays;
  private Integer fullCheckinDays;
  private Boolean checkinToday;

  public Integer getBonusPool() {
    return bonusPool;
  }

  public Integer getMoney() {
    return money;
  }

  public int getCoins() {
    return coins == null ? 0 : coins;
  }

  public Integer getNextCoins() {
    return nextCoins;
  }

  public int getExtraCoins() {
    return extraCoins == null ? 0 : extraCoins;
  }

  public long getExtraId() {
    return extraId == null ? 0 : extraId;
  }

  public int getCheckinDays() {
    return checkinDays == null ? 0 : checkinDays;
  }

  public int getFullCheckinDays() {
    return fullCheckinDays == null ? 0 : fullCheckinDays;
  }

  public boolean getCheckinToday() {
    return checkinToday != null && checkinToday;
  }

  public void setFullCheckinDays(int fullCheckinDays) {
    this.fullCheckinDays = fullCheckinDays;
  }
}
