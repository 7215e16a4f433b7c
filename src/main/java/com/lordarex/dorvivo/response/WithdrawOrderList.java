/*
 * Wraps a list of WithdrawOrder entries. The getter returns the stored list reference, which is
 * null until it is set.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class WithdrawOrderList {

  private List<WithdrawOrder> withdrawOrders;

  public List<WithdrawOrder> getWithdrawOrders() {
    return withdrawOrders;
  }

  public void setWithdrawOrders(List<WithdrawOrder> withdrawOrders) {
    this.withdrawOrders = withdrawOrders;
  }
}
