package com.lordarex.dorvivo.response;

/** A finished URL mission's reward and the mission that comes next, if any. */
public class UrlMissionResult {

  private Integer code;
  private String message;
  private Integer coins;
  private Integer extraCoins;
  private Long extraId;
  private UrlMission nextMission;

  public int getCode() {
    return code == null ? 0 : code;
  }

  public String getMessage() {
    return message;
  }

  public int getCoins() {
    return coins == null ? 0 : coins;
  }

  public int getExtraCoins() {
    return extraCoins == null ? 0 : extraCoins;
  }

  public long getExtraId() {
    return extraId == null ? 0 : extraId;
  }

  public UrlMission getNextMission() {
    return nextMission;
  }
}
