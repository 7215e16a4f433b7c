package com.lordarex.dorvivo.request.auth;

/**
 * Request for "finish_url_mission.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class FinishUrlMissionParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "finish_url_mission.do";
  }
}
