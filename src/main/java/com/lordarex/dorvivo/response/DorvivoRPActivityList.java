/*
 * Wraps a list of DorvivoRPActivity objects in one field that is read and replaced as a whole
 * list.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class DorvivoRPActivityList {

  private List<DorvivoRPActivity> activityList;

  public List<DorvivoRPActivity> getActivityList() {
    return activityList;
  }

  public void setActivityList(List<DorvivoRPActivity> activityList) {
    this.activityList = activityList;
  }
}
