package com.lordarex.dorvivo.response;

import java.util.List;

/** A titled group of mission rows in the mission center. */
public class MissionSection {

  private String title;
  private List<MissionItem> missionItems;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public List<MissionItem> getMissionItems() {
    return missionItems;
  }

  public void setMissionItems(List<MissionItem> missionItems) {
    this.missionItems = missionItems;
  }
}
