/*
 * Only overrides the method name; everything else, including the host and the credentials, comes
 * from DorvivoAuthParams.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "bind_phone_bonus.do", the bonus for a bound phone; no parameters beyond uid and
 * token.
 */
public class BindPhoneParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "bind_phone_bonus.do";
  }
}
