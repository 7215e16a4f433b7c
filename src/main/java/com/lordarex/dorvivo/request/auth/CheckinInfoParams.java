package com.lordarex.dorvivo.request.auth;

/**
 * Request for "checkin_info.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class CheckinInfoParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "checkin_info.do";
  }


}
