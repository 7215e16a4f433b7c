package com.lordarex.dorvivo.request.auth;

/**
 * Request for "start_url_mission.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class StartUrlMissionParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "start_url_mission.do";
  }
}
