/*
 * Wraps a list of MissionItem bonuses. isEmpty treats a null list and an empty list alike, so
 * callers can test it before reading the list.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class MissionBonusList {

  public List<MissionItem> bonusList;

  public List<MissionItem> getBonusList() {
    return bonusList;
  }

  public boolean isEmpty() {
    return bonusList == null || bonusList.isEmpty();
  }

  public void setBonusList(List<MissionItem> bonusList) {
    this.bonusList = bonusList;
  }

}
