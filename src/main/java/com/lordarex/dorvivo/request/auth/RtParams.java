/*
 * Ten short-named fields, filled by setters and sent with uid and token to "rt_coins.do". Nothing
 * here computes or checks any of them, so c arrives exactly as the caller built it.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Play-time report, "rt_coins.do": request id, context tag, duration (s), source key, game name,
 * type (1 start, 2 reward, 3 exit), today's duration, view count, session start (s) and the
 * signature c.
 */
public class RtParams extends DorvivoAuthParams {

  @ParamName
  private String ri;

  @ParamName
  private String ct;

  /**
   * All the numeric fields are boxed, so any setter that is never called leaves its field null.
   */
  @ParamName
  private Integer d;

  @ParamName
  private String s;

  @ParamName
  private String n;

  @ParamName
  private Integer st;

  @ParamName
  private Integer td;

  @ParamName
  private Integer v;

  /**
   * Like the others, seq is stored as given; no counter here advances it.
   */
  @ParamName
  private Integer seq;

  @ParamName
  private String c;

  public void setRi(String ri) {
    this.ri = ri;
  }

  public void setCt(String ct) {
    this.ct = ct;
  }

  public void setD(Integer d) {
    this.d = d;
  }

  public void setS(String s) {
    this.s = s;
  }

  public void setN(String n) {
    this.n = n;
  }

  public void setSt(Integer st) {
    this.st = st;
  }

  public void setTd(Integer td) {
    this.td = td;
  }

  public void setV(Integer v) {
    this.v = v;
  }

  public void setSeq(Integer seq) {
    this.seq = seq;
  }

  public void setC(String c) {
    this.c = c;
  }

  @Override
  public String getAuthMethod() {
    return "rt_coins.do";
  }
}
