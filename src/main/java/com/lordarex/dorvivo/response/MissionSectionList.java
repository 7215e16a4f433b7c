package com.lordarex.dorvivo.response;

import java.util.List;

/**
 * Wraps a list of MissionSection entries in a public field with a getter and setter, and a null
 * list is returned as is.
 */
public class MissionSectionList {

  public List<MissionSection> missionSections;

  public List<MissionSection> getMissionSections() {
    return missionSections;
  }

  public void setMissionSections(List<MissionSection> missionSections) {
    this.missionSections = missionSections;
  }
}
