/*
 * Request for "wx_bind.do" that adds the @ParamName fields wx_code and wx_appid to
 * DorvivoAuthParams; wx_appid can be set but has no getter.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class BindWeixinParams extends DorvivoAuthParams {

  @ParamName
  private String wx_code;

  @ParamName
  private String wx_appid;

  public String getWx_code() {
    return wx_code;
  }

  public void setWx_code(String wx_code) {
    this.wx_code = wx_code;
  }

  public void setWx_appid(String wx_appid) {
    this.wx_appid = wx_appid;
  }

  @Override
  public String getAuthMethod() {
    return "wx_bind.do";
  }
}
