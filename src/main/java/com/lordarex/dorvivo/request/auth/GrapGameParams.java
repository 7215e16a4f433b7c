package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Sends sourceId, sourceName and days to "grap_game_task"; none have defaults.
 */
public class GrapGameParams extends DorvivoAuthParams {

  @ParamName
  private String sourceId;

  @ParamName
  private String sourceName;

  @ParamName
  private Integer days;


  /**
   * Unlike sibling classes, this getter returns days unchanged, null included.
   */
  public Integer getDays() {
    return days;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setDays(Integer days) {
    this.days = days;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  /**
   * This method name has no ".do" suffix, unlike its siblings.
   */
  @Override
  public String getAuthMethod() {
    return "grap_game_task";
  }
}
