/*
 * A WebParams message of type wxBindResult that carries an integer errcode, with a setter that
 * returns this for chaining.
 */
package com.lordarex.libsupport.data;

public class WxBindResultParams extends WebParams {

  private int errcode;

  public int getErrcode() {
    return errcode;
  }

  public WxBindResultParams setErrcode(int errcode) {
    this.errcode = errcode;
    return this;
  }

  @Override
  public String getType() {
    return "wxBindResult";
  }
}
