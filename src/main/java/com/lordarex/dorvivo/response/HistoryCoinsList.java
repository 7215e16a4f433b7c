package com.lordarex.dorvivo.response;

import java.util.List;

/**
 * Wraps a list of HistoryCoins entries, and the getter returns null until the setter has been
 * called.
 */
public class HistoryCoinsList {
  private List<HistoryCoins> historyCoinsList;

  public List<HistoryCoins> getHistoryCoinsList() {
    return historyCoinsList;
  }

  public void setHistoryCoinsList(List<HistoryCoins> historyCoinsList) {
    this.historyCoinsList = historyCoinsList;
  }
}
