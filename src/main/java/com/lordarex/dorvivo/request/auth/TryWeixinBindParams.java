/*
 * Request for "try_wx_bind" that carries only wx_code, unlike BindWeixinParams, which also carries
 * wx_appid.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class TryWeixinBindParams extends DorvivoAuthParams {

  @ParamName
  private String wx_code;

  public String getWx_code() {
    return wx_code;
  }

  public void setWx_code(String wx_code) {
    this.wx_code = wx_code;
  }

  @Override
  public String getAuthMethod() {
    return "try_wx_bind";
  }
}
