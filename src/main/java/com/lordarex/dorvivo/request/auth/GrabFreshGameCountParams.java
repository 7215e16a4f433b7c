package com.lordarex.dorvivo.request.auth;

/**
 * Request for "grap_fresh_game_count_bonus.do"; it adds no parameters beyond those of
 * DorvivoAuthParams.
 */
public class GrabFreshGameCountParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "grap_fresh_game_count_bonus.do";
  }

}
