package com.lordarex.dorvivo.request.auth;

/**
 * Request for "withdraw_commission_limitation"; it adds no parameters beyond those of
 * DorvivoAuthParams.
 */
public class WithdrawCommissionLimitationParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "withdraw_commission_limitation";
  }

}
