/*
 * Pairs a list of QGame results with a maxPage value. Both fields stay null until their setters
 * run, so callers must check for null.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class SearchGameResult {

  private Integer maxPage;

  private List<QGame> games;

  public Integer getMaxPage() {
    return maxPage;
  }

  public void setMaxPage(Integer maxPage) {
    this.maxPage = maxPage;
  }

  public List<QGame> getGames() {
    return games;
  }

  public void setGames(List<QGame> games) {
    this.games = games;
  }
}
