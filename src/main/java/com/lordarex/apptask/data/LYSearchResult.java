/*
 * Holds a list of LYSearchItem entries and a search URL string, with plain getters and setters
 * that do no validation or copying.
 */
package com.lordarex.apptask.data;

import java.util.List;

public class LYSearchResult {
  private List<LYSearchItem> data;
  private String search_url;

  public List<LYSearchItem> getData() {
    return data;
  }

  public String getSearch_url() {
    return search_url;
  }

  public void setData(List<LYSearchItem> data) {
    this.data = data;
  }

  public void setSearch_url(String search_url) {
    this.search_url = search_url;
  }
}
