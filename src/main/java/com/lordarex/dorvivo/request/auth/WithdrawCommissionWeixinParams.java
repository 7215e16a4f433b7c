/*
 * Stores money, realname and wx_appid as given for "withdraw_commission_weixin.do". No amount
 * check happens here, so a withdrawal of 1.50 must be passed as 150.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/**
 * Commission withdrawal to WeChat, "withdraw_commission_weixin.do": amount in cents, real name and
 * the WeChat app id.
 */
public class WithdrawCommissionWeixinParams extends DorvivoAuthParams {

  @ParamName
  private Integer money;

  @ParamName
  private String realname;

  @ParamName
  private String wx_appid;

  public void setMoney(Integer money) {
    this.money = money;
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  public void setWx_appid(String wx_appid) {
    this.wx_appid = wx_appid;
  }

  @Override
  public String getAuthMethod() {
    return "withdraw_commission_weixin.do";
  }
}
