/*
 * Groups a DorvivoAccount and a DorvivoUser in one object. Both fields are public, so callers can
 * read them directly as well as through the accessors.
 */
package com.lordarex.dorvivo.response;

public class UserDetail {

  public DorvivoAccount taskAccount;
  public DorvivoUser userInfo;

  public DorvivoAccount getTaskAccount() {
    return taskAccount;
  }

  public void setTaskAccount(DorvivoAccount taskAccount) {
    this.taskAccount = taskAccount;
  }

  public DorvivoUser getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(DorvivoUser userInfo) {
    this.userInfo = userInfo;
  }
}
