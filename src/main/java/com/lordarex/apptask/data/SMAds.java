/*
 * Holds a code, a message, a count and a list of ad strings, each set and read through plain
 * accessors.
 */
package com.lordarex.apptask.data;

import java.util.List;

public class SMAds {
  private Integer code;
  private String msg;
  private Integer count;
  private List<String> ads;

  /**
   * code starts at 1, so an instance whose code is never set reports 1 instead of null.
   */
  public SMAds() {
    code = 1;
  }

  public List<String> getAds() {
    return ads;
  }

  public Integer getCode() {
    return code;
  }

  public Integer getCount() {
    return count;
  }

  public String getMsg() {
    return msg;
  }

  public void setAds(List<String> ads) {
    this.ads = ads;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
