/*
 * Describes one task step inside a GameMission: a description, a required duration, a status,
 * reward coins and a day count. Each numeric getter turns a missing value into 0, so a status that
 * was never set reads the same as status 0.
 */
package com.lordarex.dorvivo.response;

public class GameTaskItem {

  private String desc;
  private Integer duration;
  private Integer status;
  private Integer coins;
  private Integer days;

  public Integer getCoins() {
    return coins == null ? 0 : coins;
  }

  public Integer getDays() {
    return days == null ? 0 : days;
  }

  public String getDesc() {
    return desc;
  }

  public Integer getDuration() {
    return duration == null ? 0 : duration;
  }

  public Integer getStatus() {
    return status == null ? 0 : status;
  }

  public void setCoins(Integer coins) {
    this.coins = coins;
  }

  public void setDays(Integer days) {
    this.days = days;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
