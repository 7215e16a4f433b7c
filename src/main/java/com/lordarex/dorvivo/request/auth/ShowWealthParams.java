package com.lordarex.dorvivo.request.auth;

/**
 * Request for "show_wealth.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class ShowWealthParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "show_wealth.do";
  }
}
