package com.lordarex.dorvivo.response;

/** A check-in's reward, with the bonus pool as it stands after it. */
public class CheckinResult {

  private Integer coins;
  private Integer money;
  private Integer extraCoins;
  private Long extraId;
  private BonusPool bonusPool;

  public int getCoins() {
    return coins == null ? 0 : coins;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public int getExtraCoins() {
    return extraCoins == null ? 0 : extraCoins;
  }

  public long getExtraId() {
    return extraId == null ? 0 : extraId;
  }

  public BonusPool getBonusPool() {
    return bonusPool;
  }
}
