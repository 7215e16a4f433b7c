package com.lordarex.dorvivo.request.auth;

/**
 * Request for "withdraw_limitation.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class GetWithdrawLimitationParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "withdraw_limitation.do";
  }

}
