/*
 * Request for "update_game_account" that carries accountInfo as a single string parameter, which
 * has no default and may be null.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class GameAccountInfoUploadParams extends DorvivoAuthParams {

  @ParamName
  private String accountInfo;

  public String getAccountInfo() {
    return accountInfo;
  }

  public void setAccountInfo(String accountInfo) {
    this.accountInfo = accountInfo;
  }

  @Override
  public String getAuthMethod() {
    return "update_game_account";
  }

}
