/*
 * Its method name is its only member; it pairs with FinishExtraBonusParams.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "start_extra_bonus.do"; no parameters beyond uid and token.
 */
public class StartExtraBonusParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "start_extra_bonus.do";
  }
}
