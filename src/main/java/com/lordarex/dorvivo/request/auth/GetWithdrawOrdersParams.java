/*
 * Request for "withdraw_orders.do" with page, paseSize (starting at 10) and type, none required.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class GetWithdrawOrdersParams extends DorvivoAuthParams {

  @ParamName
  private Integer page;

  @ParamName
  private Integer paseSize = 10;

  @ParamName
  private Integer type;

  public int getPage() {
    if (page == null) {
      return 0;
    }
    return page;
  }

  /**
   * Reads the paseSize field; null gives 0.
   */
  public int getPageSize() {
    if (paseSize == null) {
      return 0;
    }
    return paseSize;
  }

  /**
   * type has no default, so an unset type reads as 0 here while the field stays null.
   */
  public int getType() {
    if (type == null) {
      return 0;
    }
    return type;
  }


  public void setPage(Integer page) {
    this.page = page;
  }

  public void setPaseSize(Integer paseSize) {
    this.paseSize = paseSize;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  @Override
  public String getAuthMethod() {
    return "withdraw_orders.do";
  }
}
