/*
 * The counterpart of StartExtraBonusParams; it differs only in its method name.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "finish_extra_bonus.do"; no parameters beyond uid and token.
 */
public class FinishExtraBonusParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "finish_extra_bonus.do";
  }
}
