package com.lordarex.dorvivo.request.auth;

/**
 * Request for "grap_fresh_duration.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class GrabFreshDurationParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "grap_fresh_duration.do";
  }

}
