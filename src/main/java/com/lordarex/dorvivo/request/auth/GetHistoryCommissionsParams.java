/*
 * Has a single page field. setPage takes an Integer, so null can be stored; uid and token come
 * from the base class.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Paged request for "history_commissions.do".
 */
public class GetHistoryCommissionsParams extends DorvivoAuthParams {

  @ParamName
  private Integer page;

  public void setPage(Integer page) {
    this.page = page;
  }

  @Override
  public String getAuthMethod() {
    return "history_commissions.do";
  }
}
