/*
 * Carries one account's values in nullable wrapper fields, each marked @PrefField, and implements
 * IAccount. Most getters turn a null field into a primitive default, so callers get an int or
 * boolean without a null check. A few getters return the raw wrapper and can yield null. Some
 * fields are reached through two accessor pairs with different names that read and write the same
 * storage, so the two names are interchangeable. The videoWithdrawCount field drives two derived
 * checks: a null or negative count turns the feature off, and a count of zero also makes
 * isFreshVideoWithdraw true.
 */
package com.lordarex.dorvivo.response;

import app.util2.PreferenceUtils.PrefField;

import com.lordarex.dorreren.response.IAccount;

public class DorvivoAccount implements IAccount {

  @PrefField private Integer coins;

  @PrefField private Integer coinsRate;

  @PrefField private Integer commission;

  @PrefField private Integer deposit;

  @PrefField private Integer duration;

  @PrefField private Integer durationToday;

  @PrefField private Boolean fiveStar;

  @PrefField private Boolean fresh;

  @PrefField private Integer money;

  @PrefField private Integer mrate;

  @PrefField private Boolean phoneBound;

  @PrefField private Integer rate;

  @PrefField private String rateNotice;

  @PrefField private Boolean showCommission;

  @PrefField private Integer totalDuration;

  @PrefField private Integer totalReadingCoins;

  @PrefField private Integer totalReadingDuration;

  @PrefField private Integer totalSaleCommission;

  @PrefField private Long uid;

  @PrefField private Integer valid_invitee_num;

  @PrefField private Integer wealth;

  /**
   * Starts at 1 rather than null, so getFreshTorvilin and getFresh_torvilin can unbox it on a new
   * instance. freshDuration below also starts at 1, while the other initialised counters start at
   * 0.
   */
  @PrefField private Integer freshTorvilin = 1;

  @PrefField private Integer alipayMission = 0;

  @PrefField private Integer alipayMissionMoney = 0;

  @PrefField private Integer freshDuration = 1;

  @PrefField private Integer freshGameCount = 0;
  
  /**
   * Starting at 0 means a new instance reports both enableVideoWithdraw and isFreshVideoWithdraw
   * as true until another count is set.
   */
  @PrefField private Integer videoWithdrawCount = 0;

  @Override
  public void setDeposit(Integer deposit) {
    this.deposit = deposit;
  }

  /**
   * Only null falls back to 10000. Unlike getRate and getMRate, a stored zero or negative value is
   * returned as it is.
   */
  public int getCoinsRate() {
    return coinsRate == null ? 10000 : coinsRate;
  }
  
  /**
   * True for 0 and above, and false for null or any negative count; for example -1 gives false and
   * 3 gives true. The null test comes first, so the comparison never unboxes null.
   */
  public boolean enableVideoWithdraw() {
    return videoWithdrawCount != null && videoWithdrawCount >= 0;
  }
  
  /**
   * Checks enableVideoWithdraw first, so null and negative counts give false before the equality
   * test runs. Only a count of exactly 0 gives true.
   */
  public boolean isFreshVideoWithdraw() {
    return enableVideoWithdraw() && videoWithdrawCount == 0;
  }

  public void setCoinsRate(Integer coinsRate) {
    this.coinsRate = coinsRate;
  }

  public Integer getDurationToday() {
    return durationToday == null ? 0 : durationToday;
  }

  public void setDurationToday(Integer durationToday) {
    this.durationToday = durationToday;
  }

  /**
   * Returns the raw field, so unlike most getters here this can be null.
   */
  public Integer getTotalSaleCommission() {
    return totalSaleCommission;
  }

  public void setTotalSaleCommission(Integer totalSaleCommission) {
    this.totalSaleCommission = totalSaleCommission;
  }

  public int getCommission() {
    return commission == null ? 0 : commission;
  }

  public void setVideoWithdrawCount(Integer videoWithdrawCount) {
    this.videoWithdrawCount = videoWithdrawCount;
  }
 
  /**
   * Returns the raw count, which may be null or negative; enableVideoWithdraw and
   * isFreshVideoWithdraw interpret it.
   */
  public Integer getVideoWithdrawCount() {
    return videoWithdrawCount;
  }
  
  public void setCommission(Integer commission) {
    this.commission = commission;
  }

  public int getWealth() {
    return wealth == null ? 0 : wealth;
  }

  /**
   * Writes the same field as setFresh_torvilin.
   */
  @Override
  public void setFreshTorvilin(Integer freshTorvilin) {
    this.freshTorvilin = freshTorvilin;
  }

  public void setWealth(Integer wealth) {
    this.wealth = wealth;
  }

  @Override
  public Long getUid() {
    return uid;
  }

  @Override
  public void setUid(Long uid) {
    this.uid = uid;
  }

  public int getTotalDuration() {
    return totalDuration == null ? 0 : totalDuration;
  }

  public void setTotalDuration(Integer totalDuration) {
    this.totalDuration = totalDuration;
  }

  public Integer getTotalReadingCoins() {
    return totalReadingCoins == null ? 0 : totalReadingCoins;
  }

  public void setTotalReadingCoins(Integer totalReadingCoins) {
    this.totalReadingCoins = totalReadingCoins;
  }

  public boolean getFiveStar() {
    return fiveStar == null ? false : fiveStar;
  }

  public void setFiveStar(Boolean fiveStar) {
    this.fiveStar = fiveStar;
  }

  /**
   * Writes the same totalReadingDuration field as setTotalReadingDuration.
   */
  public void setTotal_reading_duration(Integer totalReadingDuration) {
    this.totalReadingDuration = totalReadingDuration;
  }

  /**
   * Both null and non-positive stored values fall back to 500, so a stored 0 or -20 reads as 500
   * and a stored 750 reads as 750.
   */
  public int getMRate() {
    return mrate == null || mrate <= 0 ? 500 : mrate;
  }

  public void setMRate(Integer mrate) {
    this.mrate = mrate;
  }

  public void setRate(Integer rate) {
    this.rate = rate;
  }

  /**
   * Uses the same fallback as getMRate: null, 0 or any negative rate reads as 500.
   */
  public int getRate() {
    return rate == null || rate <= 0 ? 500 : rate;
  }

  public int getDuration() {
    return duration == null ? 0 : duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  @Override
  public int getMoney() {
    return money == null ? 0 : money;
  }

  @Override
  public void setMoney(Integer money) {
    this.money = money;
  }

  /**
   * Reads the same mrate field as getMRate but without the 500 fallback, so null and non-positive
   * values come back unchanged. setMrate and setMRate write that same field.
   */
  public Integer getMrate() {
    return mrate;
  }

  public void setMrate(Integer mrate) {
    this.mrate = mrate;
  }

  @Override
  public void setCoins(Integer coins) {
    this.coins = coins;
  }

  public int getTotalReadingDuration() {
    return totalReadingDuration == null ? 0 : totalReadingDuration;
  }

  public void setTotalReadingDuration(Integer totalReadingDuration) {
    this.totalReadingDuration = totalReadingDuration;
  }

  public String getRateNotice() {
    return rateNotice;
  }

  public void setRateNotice(String rateNotice) {
    this.rateNotice = rateNotice;
  }

  /**
   * Null-safe form of getValid_invitee_num. Both read the same field, and this one gives 0 for
   * null.
   */
  public int getValidInviteeNum() {
    return valid_invitee_num == null ? 0 : valid_invitee_num;
  }

  public Integer getValid_invitee_num() {
    return valid_invitee_num;
  }

  public void setValid_invitee_num(Integer valid_invitee_num) {
    this.valid_invitee_num = valid_invitee_num;
  }

  public boolean getShowCommission() {
    return showCommission == null ? false : showCommission;
  }

  public void setShowCommission(Boolean showCommission) {
    this.showCommission = showCommission;
  }

  public boolean getPhoneBound() {
    return phoneBound == null ? false : phoneBound;
  }

  public void setPhoneBound(Boolean phoneBound) {
    this.phoneBound = phoneBound;
  }

  public int getAlipayMission() {
    return alipayMission == null ? 0 : alipayMission;
  }

  public void setAlipayMission(Integer alipayMission) {
    this.alipayMission = alipayMission;
  }

  public boolean getFresh() {
    return fresh == null ? false : fresh;
  }

  public void setFresh(Boolean fresh) {
    this.fresh = fresh;
  }

  /**
   * Returns the raw field, which starts at 1 but can be null if the setter was given null.
   */
  public Integer getFreshDuration() {
    return freshDuration;
  }

  public void setFreshDuration(Integer freshDuration) {
    this.freshDuration = freshDuration;
  }

  public int getAlipayMissionMoney() {
    return alipayMissionMoney == null ? 0 : alipayMissionMoney;
  }

  public void setAlipayMissionMoney(Integer alipayMissionMoney) {
    this.alipayMissionMoney = alipayMissionMoney;
  }

  public Integer getFreshGameCount() {
    return freshGameCount == null ? 0 : freshGameCount;
  }

  public void setFreshGameCount(Integer freshGameCount) {
    this.freshGameCount = freshGameCount;
  }

  /**
   * Initialised to 0 like the other counters, but its getter still guards against null because the
   * setter accepts null.
   */
  @PrefField private Integer rechargeMoney = 0;

  public Integer getRechargeMoney() {
    return rechargeMoney == null ? 0 : rechargeMoney;
  }

  public void setRechargeMoney(Integer rechargeMoney) {
    this.rechargeMoney = rechargeMoney;
  }

  @Override
  public Long getDeadline() {
    return null;
  }

  @Override
  public int getIsVip() {
    return 0;
  }

  @Override
  public void setVipStartTime(Long vipStartTime) {

  }

  @Override
  public Long getVipStartTime() {
    return null;
  }

  @Override
  public void setDeadline(Long deadline) {

  }

  @Override
  public void setIsVip(Integer isVip) {

  }

  @Override
  public int getCoins() {
    return coins == null ? 0 : coins;
  }

  /**
   * Unboxes without a null check, so it throws if freshTorvilin was set to null.
   */
  @Override
  public int getFreshTorvilin() {
    return freshTorvilin;
  }

  @Override
  public int getDeposit() {
    return deposit == null ? 0 : deposit;
  }

  /**
   * Same field and behaviour as getFreshTorvilin.
   */
  @Override
  public int getFresh_torvilin() {
    return freshTorvilin;
  }

  @Override
  public void setFresh_torvilin(Integer fresh_torvilin) {
    this.freshTorvilin = fresh_torvilin;
  }
}
