/*
 * Wraps a list of TYCommission entries in one field, returned unchanged by its getter and set by
 * its setter.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class TYCommissionList {

  private List<TYCommission> commissionList;

  public List<TYCommission> getCommissionList() {
    return commissionList;
  }

  public void setCommissionList(List<TYCommission> commissionList) {
    this.commissionList = commissionList;
  }
}
