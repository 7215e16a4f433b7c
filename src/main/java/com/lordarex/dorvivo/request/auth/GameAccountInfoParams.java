/*
 * Request for "game_account", adding no parameters to DorvivoAuthParams.
 */
package com.lordarex.dorvivo.request.auth;

public class GameAccountInfoParams extends DorvivoAuthParams {
  @Override
  public String getAuthMethod() {
    return "game_account";
  }
}
