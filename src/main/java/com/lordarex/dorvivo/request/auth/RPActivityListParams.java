/*
 * Differs from the base class only by its method name.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "activity_list.do"; no parameters beyond uid and token.
 */
public class RPActivityListParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "activity_list.do";
  }
}
