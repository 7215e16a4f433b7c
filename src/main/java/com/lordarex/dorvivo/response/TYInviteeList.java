/*
 * Holds a list of TYInvitee entries, which is returned and replaced as a whole list.
 */
package com.lordarex.dorvivo.response;

import java.util.List;

public class TYInviteeList {

  private List<TYInvitee> invitees;

  public List<TYInvitee> getInvitees() {
    return invitees;
  }

  public void setInvitees(List<TYInvitee> invitees) {
    this.invitees = invitees;
  }
}
