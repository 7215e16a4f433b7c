/*
 * Has no parameters of its own; the method name alone chooses the list.
 */
package com.lordarex.dorvivo.request.auth;

/**
 * Request for "mina_list.do", the user's WeChat mini-program missions; no parameters beyond uid
 * and token.
 */
public class MinaListParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "mina_list.do";
  }
}
