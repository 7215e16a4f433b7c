package com.lordarex.dorvivo.response;

import java.util.List;

/**
 * Wraps a list of HistoryMoney entries, and the getter returns null until the setter has been
 * called.
 */
public class HistoryMoneyList {
  private List<HistoryMoney> historyMoneyList;

  public List<HistoryMoney> getHistoryMoneyList() {
    return historyMoneyList;
  }

  public void setHistoryMoneyList(List<HistoryMoney> historyMoneyList) {
    this.historyMoneyList = historyMoneyList;
  }
}
