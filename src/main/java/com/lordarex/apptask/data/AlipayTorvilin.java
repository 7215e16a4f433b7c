/*
 * Holds one red paper. The id and the time are boxed so that absent values stay null, and their
 * getters turn null into 0.
 */
package com.lordarex.apptask.data;

import java.util.Date;

/**
 * One Alipay red paper: its id, pass code, icon and text, and when it opens (date, and time in ms).
 */
public class AlipayTorvilin {
  private Integer rpid;
  private String passcode;
  private String iconUrl;
  private String desc;
  private Date date;
  private Long time;

  public int getRpid() {
    return rpid == null ? 0 : rpid;
  }

  public String getPasscode() {
    return passcode;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getDesc() {
    return desc;
  }

  public Date getDate() {
    return date;
  }

  public long getTime() {
    return time == null ? 0 : time;
  }
}
