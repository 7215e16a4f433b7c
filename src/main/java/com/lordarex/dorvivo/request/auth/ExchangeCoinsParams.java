/*
 * Request for "exchange_coins.do" carrying coins and money, both unset by default.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

public class ExchangeCoinsParams extends DorvivoAuthParams {

  @ParamName
  private Integer coins;

  @ParamName
  private Integer money;

  public Integer getCoins() {
    if (coins == null) {
      return 0;
    }
    return coins;
  }

  /**
   * Returns a primitive int, so an unset money reads as 0; getCoins does the same but keeps the
   * Integer type.
   */
  public int getMOney() {
    if (money == null) {
      return 0;
    }
    return money;
  }

  public void setCoins(Integer coins) {
    this.coins = coins;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

  @Override
  public String getAuthMethod() {
    return "exchange_coins.do";
  }
}
