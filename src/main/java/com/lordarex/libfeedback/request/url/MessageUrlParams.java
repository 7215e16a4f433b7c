/*
 * Parameters for the "#/messages" route, carrying the lastNid value.
 */
package com.lordarex.libfeedback.request.url;

import app.net.request.annotation.ParamName;

public class MessageUrlParams extends FeedbacklUrlHttpGetParams {

  @ParamName
  private Integer lastNid;

  /**
   * lastNid stays null until it is set, and the getter then reports 0.
   */
  public Integer getLastNid() {
    return lastNid == null ? 0 : lastNid;
  }

  public void setLastNid(Integer lastNid) {
    this.lastNid = lastNid;
  }


  @Override
  public String getRequestMethod() {
    return "#/messages";
  }
}
