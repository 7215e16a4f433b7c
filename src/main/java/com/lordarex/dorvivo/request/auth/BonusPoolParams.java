/*
 * Its method name is its only member; the host, uid and token come from the base class.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "bonus_pool": the user's bonus pool and check-in days; no parameters beyond uid
 * and token.
 */
public class BonusPoolParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "bonus_pool";
  }
}
