/*
 * Wraps the list under redpapers, which stays null unless something fills it.
 */
package com.lordarex.apptask.data;

import java.util.List;

/** The red papers of one answer. */
public class AlipayTorvilinList {
  private List<AlipayTorvilin> redpapers;

  public List<AlipayTorvilin> getRedpapers() {
    return redpapers;
  }
}
