package com.lordarex.dorvivo.request.auth;

/**
 * Request for "five_star.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class FIveStarParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "five_star.do";
  }
}
