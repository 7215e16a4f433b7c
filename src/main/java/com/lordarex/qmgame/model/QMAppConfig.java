/*
 * Holds an app id and key plus three groups of ad settings, one nested object per group. Each
 * group is created up front, so the getters return a usable object unless a setter replaces it
 * with null. The nested groups carry slot ids and integer percentages, with setters that return
 * the same object so calls can be chained; the top-level setters return nothing. The only logic
 * here is TTConfig.loadInteractionAd, a random draw against interPercent; the other percentages
 * are only stored and returned.
 */
package com.lordarex.qmgame.model;

import java.util.Random;

public class QMAppConfig {
  private String appid;
  private String appkey;
  /**
   * Created eagerly, like the two fields below, so callers can fill it in through getTtConfig()
   * without a null check; setTtConfig can swap in another instance or null.
   */
  private TTConfig ttConfig = new TTConfig();
  private GdtAdConfig gdtConfig = new GdtAdConfig();
  private BaeAdConfig baeConfig = new BaeAdConfig();

  public String getAppid() {
    return appid;
  }

  public String getAppkey() {
    return appkey;
  }

  public BaeAdConfig getBaeConfig() {
    return baeConfig;
  }

  public GdtAdConfig getGdtConfig() {
    return gdtConfig;
  }

  public TTConfig getTtConfig() {
    return ttConfig;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public void setAppkey(String appkey) {
    this.appkey = appkey;
  }

  public void setBaeConfig(BaeAdConfig baeConfig) {
    this.baeConfig = baeConfig;
  }

  public void setGdtConfig(GdtAdConfig gdtConfig) {
    this.gdtConfig = gdtConfig;
  }

  public void setTtConfig(TTConfig ttConfig) {
    this.ttConfig = ttConfig;
  }

  /**
   * Same shape as GdtAdConfig: an app id, three slot ids and three percentages that all default to
   * 1. Nothing in this file reads the percentages, so their scale is set by whoever uses them.
   */
  public static class BaeAdConfig {
    private String appid;
    private String bannerId;
    private String interId;
    private String rewardVideoId;
    /**
     * Defaults to 1 here, where the matching TTConfig percentages default to 100.
     */
    private int rewardVideoPercent = 1;
    private int interAdPercent = 1;
    private int bannerAdPercent = 1;

    public String getAppid() {
      return appid;
    }

    public int getBannerAdPercent() {
      return bannerAdPercent;
    }

    public String getBannerId() {
      return bannerId;
    }

    public int getInterAdPercent() {
      return interAdPercent;
    }

    public String getInterId() {
      return interId;
    }

    public String getRewardVideoId() {
      return rewardVideoId;
    }

    public int getRewardVideoPercent() {
      return rewardVideoPercent;
    }

    /**
     * Returns this so calls can chain, e.g. new BaeAdConfig().setAppid(a).setBannerId(b).
     */
    public BaeAdConfig setAppid(String appid) {
      this.appid = appid;
      return this;
    }

    public BaeAdConfig setBannerAdPercent(int bannerAdPercent) {
      this.bannerAdPercent = bannerAdPercent;
      return this;
    }

    public BaeAdConfig setBannerId(String bannerId) {
      this.bannerId = bannerId;
      return this;
    }

    public BaeAdConfig setInterAdPercent(int interAdPercent) {
      this.interAdPercent = interAdPercent;
      return this;
    }

    public BaeAdConfig setInterId(String interId) {
      this.interId = interId;
      return this;
    }

    public BaeAdConfig setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
      return this;
    }

    public BaeAdConfig setRewardVideoPercent(int rewardVideoPercent) {
      this.rewardVideoPercent = rewardVideoPercent;
      return this;
    }
  }

  /**
   * Field-for-field the same as BaeAdConfig, with the same defaults of 1 for each percentage.
   */
  public static class GdtAdConfig {
    private String appid;
    private String bannerId;
    private String interId;
    private String rewardVideoId;
    private int rewardVideoPercent = 1;
    private int interAdPercent = 1;
    private int bannerAdPercent = 1;

    public String getAppid() {
      return appid;
    }

    public int getBannerAdPercent() {
      return bannerAdPercent;
    }

    public String getBannerId() {
      return bannerId;
    }

    public int getInterAdPercent() {
      return interAdPercent;
    }

    public String getInterId() {
      return interId;
    }

    public String getRewardVideoId() {
      return rewardVideoId;
    }

    public int getRewardVideoPercent() {
      return rewardVideoPercent;
    }

    /**
     * Returns this for chaining, like every setter in this class.
     */
    public GdtAdConfig setAppid(String appid) {
      this.appid = appid;
      return this;
    }

    public GdtAdConfig setBannerAdPercent(int bannerAdPercent) {
      this.bannerAdPercent = bannerAdPercent;
      return this;
    }

    public GdtAdConfig setBannerId(String bannerId) {
      this.bannerId = bannerId;
      return this;
    }

    public GdtAdConfig setInterAdPercent(int interAdPercent) {
      this.interAdPercent = interAdPercent;
      return this;
    }

    public GdtAdConfig setInterId(String interId) {
      this.interId = interId;
      return this;
    }

    public GdtAdConfig setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
      return this;
    }

    public GdtAdConfig setRewardVideoPercent(int rewardVideoPercent) {
      this.rewardVideoPercent = rewardVideoPercent;
      return this;
    }
  }

  /**
   * Has more than the other two groups: an app name, an init flag, native banner, full-video and
   * landscape ids, and two inter percentages. interPercent (default 0) drives loadInteractionAd,
   * while interAdPercent (default 100) is only stored.
   */
  public static class TTConfig {
    private String appName;
    private String appid;
    /**
     * True by default; only stored and returned in this class.
     */
    private boolean initNeeded = true;
    /**
     * Chance out of 100 used by loadInteractionAd. Left at its default of 0, it makes that method
     * always return false.
     */
    private int interPercent;
    private String interId;
    private String bannerId;
    private String rewardVideoId;
    private String nativeBannerId;
    private String fullVideoId;
    private String landscapeFullVideoId;
    private String landscapeRewardVideoId;
    /**
     * These defaults are 100, or 10 for full video, where the other two groups default to 1.
     */
    private int rewardVideoPercent = 100;
    private int interAdPercent = 100;
    private int fullVideoAdPercent = 10;
    private int bannerAdPercent = 100;

    public String getAppName() {
      return appName;
    }

    public String getAppid() {
      return appid;
    }

    public int getBannerAdPercent() {
      return bannerAdPercent;
    }

    public String getBannerId() {
      return bannerId;
    }

    public int getFullVideoAdPercent() {
      return fullVideoAdPercent;
    }

    public String getFullVideoId() {
      return fullVideoId;
    }

    public int getInterAdPercent() {
      return interAdPercent;
    }

    public String getInterId() {
      return interId;
    }

    public int getInterPercent() {
      return interPercent;
    }

    public String getLandscapeFullVideoId() {
      return landscapeFullVideoId;
    }

    public String getLandscapeRewardVideoId() {
      return landscapeRewardVideoId;
    }

    public String getNativeBannerId() {
      return nativeBannerId;
    }

    public String getRewardVideoId() {
      return rewardVideoId;
    }

    public int getRewardVideoPercent() {
      return rewardVideoPercent;
    }

    public boolean isInitNeeded() {
      return initNeeded;
    }

    /**
     * Draws p uniformly from 0 to 99 and returns true when p < interPercent, so the value acts as
     * a percentage. With interPercent 30, draws 0 to 29 return true, which is 30 of 100 outcomes.
     * Values of 100 or more always return true, and 0 or less never do. Each call builds a new
     * Random, so one result does not depend on earlier calls.
     */
    public boolean loadInteractionAd() {
      Random r = new Random();
      int p = r.nextInt(100);
      if (p < interPercent) {
        return true;
      }
      return false;
    }

    /**
     * Returns this so the TTConfig setters can be chained.
     */
    public TTConfig setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    public TTConfig setAppid(String appid) {
      this.appid = appid;
      return this;
    }

    public TTConfig setBannerAdPercent(int bannerAdPercent) {
      this.bannerAdPercent = bannerAdPercent;
      return this;
    }

    public TTConfig setBannerId(String bannerId) {
      this.bannerId = bannerId;
      return this;
    }

    public TTConfig setFullVideoAdPercent(int fullVideoAdPercent) {
      this.fullVideoAdPercent = fullVideoAdPercent;
      return this;
    }

    public TTConfig setFullVideoId(String fullVideoId) {
      this.fullVideoId = fullVideoId;
      return this;
    }

    public TTConfig setInitNeeded(boolean initNeeded) {
      this.initNeeded = initNeeded;
      return this;
    }

    public TTConfig setInterAdPercent(int interAdPercent) {
      this.interAdPercent = interAdPercent;
      return this;
    }

    public TTConfig setInterId(String interId) {
      this.interId = interId;
      return this;
    }

    /**
     * Accepts any int without clamping; loadInteractionAd shows how values outside 0 to 100
     * behave.
     */
    public TTConfig setInterPercent(int interPercent) {
      this.interPercent = interPercent;
      return this;
    }

    public TTConfig setLandscapeFullVideoId(String landscapeFullVideoId) {
      this.landscapeFullVideoId = landscapeFullVideoId;
      return this;
    }

    public TTConfig setLandscapeRewardVideoId(String landscapeRewardVideoId) {
      this.landscapeRewardVideoId = landscapeRewardVideoId;
      return this;
    }

    public TTConfig setNativeBannerId(String nativeBannerId) {
      this.nativeBannerId = nativeBannerId;
      return this;
    }

    public TTConfig setRewardVideoId(String rewardVideoId) {
      this.rewardVideoId = rewardVideoId;
      return this;
    }

    public TTConfig setRewardVideoPercent(int rewardVideoPercent) {
      this.rewardVideoPercent = rewardVideoPercent;
      return this;
    }
  }
}
