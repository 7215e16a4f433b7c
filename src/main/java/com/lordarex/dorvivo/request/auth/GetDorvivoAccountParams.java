package com.lordarex.dorvivo.request.auth;

/**
 * Request for "task_account.do"; it adds no parameters beyond those of DorvivoAuthParams.
 */
public class GetDorvivoAccountParams extends DorvivoAuthParams {

  @Override
  public String getAuthMethod() {
    return "task_account.do";
  }
}
