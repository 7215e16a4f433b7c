package com.lordarex.dorvivo.request.auth;

/**
 * Request for "user_info"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class GetUserInfoParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "user_info";
  }

}
