/*
 * Describes one game's play mission: the game's identity, a day count, today's duration, its task
 * items and the total coins earned. Numeric getters turn a missing value into 0, except the last
 * qualified time, which falls back to -1. The item list is created empty on first read, so it
 * never comes back null.
 */
package com.lordarex.dorvivo.response;

import java.util.ArrayList;
import java.util.List;

public class GameMission {

  private String gameName;
  private String icon;
  private String sourceName;
  private String sourceId;
  private Integer days;
  private Integer durationToday;

  private List<GameTaskItem> items;
  private Long lastQualifiedTime;
  private Integer totalCoins; //已获得金币，总的金币


  public Integer getDays() {
    return days == null ? 0 : days;
  }

  public Integer getDurationToday() {
    return durationToday == null ? 0 : durationToday;
  }

  public String getGameName() {
    return gameName;
  }

  public String getIcon() {
    return icon;
  }

  public List<GameTaskItem> getItems() {
    // The new empty list is stored in the field, so items added to the returned list stay with
    // this mission.
    if (items == null) {
      items = new ArrayList<>();
    }
    return items;
  }

  public Long getLastQualifiedTime() {
    // A null time reads as -1, not 0, so a time that was never set differs from a time of 0.
    return lastQualifiedTime == null ? -1L : lastQualifiedTime;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public Integer getTotalCoins() {
    return totalCoins == null ? 0 : totalCoins;
  }

  public void setDays(Integer days) {
    this.days = days;
  }

  public void setDurationToday(Integer durationToday) {
    this.durationToday = durationToday;
  }

  public void setGameName(String gameName) {
    this.gameName = gameName;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setItems(List<GameTaskItem> items) {
    this.items = items;
  }

  public void setLastQualifiedTime(Long lastQualifiedTime) {
    this.lastQualifiedTime = lastQualifiedTime;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public void setTotalCoins(Integer totalCoins) {
    this.totalCoins = totalCoins;
  }
}
