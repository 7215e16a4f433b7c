package com.lordarex.dorvivo.request.auth;

/**
 * Request for "acquire_interval_bonus.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class IntervalBonusAcquireParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "acquire_interval_bonus.do";
  }
}
