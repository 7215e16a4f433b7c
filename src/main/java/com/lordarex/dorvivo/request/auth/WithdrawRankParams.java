/*
 * A paged ranking request. Page and pageSize have Integer setters, so either may be null, and
 * nothing bounds their values.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Paged request for "withdraw_rank.do", the users who withdrew most.
 */
public class WithdrawRankParams extends DorvivoAuthParams {

  @ParamName
  private Integer page;

  @ParamName
  private Integer pageSize;

  public void setPage(Integer page) {
    this.page = page;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public String getAuthMethod() {
    return "withdraw_rank.do";
  }
}
