package com.lordarex.apptask.data;

/**
 * Pairs an AlipayTorvilin with the respTime it was given at construction; both are fixed after
 * that.
 */
public class DatedAlipayTorvilin {
  private AlipayTorvilin torvilin;
  private long respTime;

  public DatedAlipayTorvilin(AlipayTorvilin torvilin, long respTime) {
    this.respTime = respTime;
    this.torvilin = torvilin;
  }

  public AlipayTorvilin getAlipayTorvilin() {
    return torvilin;
  }

  public long getRespTime() {
    return respTime;
  }
}
