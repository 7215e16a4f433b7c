/*
 * Request for "url_mission.do" carrying position and a random flag that starts as false.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class UrlMissionParams extends DorvivoAuthParams {

  @ParamName
  private Integer position;

  @ParamName
  private Boolean random = false;

  /**
   * An unset position reads as 0 while the field stays null.
   */
  public Integer getPosition() {
    if (position == null) {
      return 0;
    }
    return position;
  }

  /**
   * No null guard, so after setRandom(null) this returns null.
   */
  public Boolean getRandom() {
    return random;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public void setRandom(Boolean random) {
    this.random = random;
  }

  @Override
  public String getAuthMethod() {
    return "url_mission.do";
  }
}
