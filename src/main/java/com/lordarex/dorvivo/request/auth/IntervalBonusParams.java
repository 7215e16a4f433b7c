package com.lordarex.dorvivo.request.auth;

/**
 * Request for "interval_bonus.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class IntervalBonusParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "interval_bonus.do";
  }
}
