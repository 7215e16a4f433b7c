/*
 * Holds a list of WithdrawRank entries, stored and returned as the same list reference.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class WithdrawRankList {

  private List<WithdrawRank> withdrawRanks;

  public List<WithdrawRank> getWithdrawRanks() {
    return withdrawRanks;
  }

  public void setWithdrawRanks(List<WithdrawRank> withdrawRanks) {
    this.withdrawRanks = withdrawRanks;
  }
}
