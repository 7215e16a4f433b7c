/*
 * The method name, slash included, is returned as is; every parameter comes from the base class.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "bonus_pool/rank": the latest payouts of the bonus pool; no parameters beyond uid
 * and token.
 */
public class BonusPoolRankParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "bonus_pool/rank";
  }
}
