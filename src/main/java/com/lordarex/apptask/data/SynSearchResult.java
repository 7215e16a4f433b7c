/*
 * Holds a list of LYSearchItem entries through a plain getter and setter.
 */
package com.lordarex.apptask.data;

import java.util.List;

public class SynSearchResult {
  private List<LYSearchItem> data;

  public List<LYSearchItem> getData() {
    return data;
  }

  public void setData(List<LYSearchItem> data) {
    this.data = data;
  }

}
