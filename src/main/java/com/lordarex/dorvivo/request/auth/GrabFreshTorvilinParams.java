package com.lordarex.dorvivo.request.auth;

/**
 * Request for "grab_fresh_torvilin.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class GrabFreshTorvilinParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "grab_fresh_torvilin.do";
  }

}
