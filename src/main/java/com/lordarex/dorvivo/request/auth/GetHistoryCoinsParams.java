/*
 * Request for "history_coins.do" with paging through page and pageSize, where pageSize starts at
 * 10.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class GetHistoryCoinsParams extends DorvivoAuthParams {

  @ParamName
  private Integer page;

  @ParamName
  private Integer pageSize = 10;


  /**
   * Unset page and pageSize read as 0 here, though the fields themselves stay null.
   */
  public int getPage() {
    if (page == null) {
      return 0;
    }
    return page;
  }

  public int getPageSize() {
    if (pageSize == null) {
      return 0;
    }
    return pageSize;
  }


  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * The only setter for pageSize; passing null makes getPageSize return 0.
   */
  public void setPaseSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public String getAuthMethod() {
    return "history_coins.do";
  }
}
