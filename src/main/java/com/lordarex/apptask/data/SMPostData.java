/*
 * Builds a request body describing the device, the app, the screen and the requested ad slot.
 * Device fields are read from ConfigSingleton by field initializers, which run before either
 * constructor body. Each constructor then stamps the current time, records the slot, derives a
 * token from the credentials and that time, and fills empty imei or imsi with fixed fallbacks. The
 * two constructors differ only in where the screen size comes from.
 */
package com.lordarex.apptask.data;

import android.text.TextUtils;

import app.util2.ApiSigner;

import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.common.ConfigSingleton;

public class SMPostData {
  /**
   * Fixed values that no constructor or setter changes.
   */
  private String ver = "1.7.4";
  private String os = "1";
  private String osversion = ConfigSingleton.getInstance().getOsVersion();
  private String appversion = ConfigSingleton.getInstance().getVersionName();
  private String androidid = ConfigSingleton.getInstance().getAndroidId();
  private String token;
  private String imei = ConfigSingleton.getInstance().getImei();
  private String idfa = "unknown";
  private String apppackagename = ConfigSingleton.getInstance().getPackageName();
  private Long time;
  private String imsi = ConfigSingleton.getInstance().getImsi();
  private String network = ConfigSingleton.getInstance().getNetworkType();
  private String model = ConfigSingleton.getInstance().getModel();

  private String appid;
  private Integer screenheight;
  private Integer screenwidth;
  private Integer width;
  private Integer height;
  private String lid;

  /**
   * Reads the screen height and width from the activity; appkey is used only inside the token and
   * is not stored.
   */
  public SMPostData(BaseActivity activity, String appid, String appkey, int width, int height, String lid) {
    this.time = System.currentTimeMillis();
    this.appid = appid;
    this.screenheight = activity.getScreenHeight();
    this.screenwidth = activity.getScreenWidth();
    this.width = width;
    this.height = height;
    this.lid = lid;
    // The token is the MD5 of appid, appkey, lid and time joined as strings, e.g. "a", "k", "l",
    // 1000 gives the digest of "akl1000". time must be assigned first; otherwise the string "null"
    // would be hashed instead.
    this.token = ApiSigner.md5Digest((appid + appkey + lid + time).getBytes());
    // The fallbacks apply only when the initializer produced null or an empty string; non-empty
    // device values are kept.
    if (TextUtils.isEmpty(imei)) {
      imei = "02019201920192039";
    }
    if (TextUtils.isEmpty(imsi)) {
      imsi = "unknown";
    }
  }

  /**
   * Same steps as the activity constructor, but the caller supplies the screen size.
   */
  public SMPostData(int screenHeight, int screenWidth, String appid, String appkey, int width, int height, String lid) {
    this.time = System.currentTimeMillis();
    this.appid = appid;
    this.screenheight = screenHeight;
    this.screenwidth = screenWidth;
    this.width = width;
    this.height = height;
    this.lid = lid;
    this.token = ApiSigner.md5Digest((appid + appkey + lid + time).getBytes());
    if (TextUtils.isEmpty(imei)) {
      imei = "02019201920192039";
    }
    if (TextUtils.isEmpty(imsi)) {
      imsi = "unknown";
    }
  }

  public Integer getHeight() {
    return height;
  }

  public String getLid() {
    return lid;
  }

  public Integer getScreenHeight() {
    return screenheight;
  }

  public Integer getScreenWidth() {
    return screenwidth;
  }

  public Integer getWidth() {
    return width;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public void setLid(String lid) {
    this.lid = lid;
  }

  public void setScreenHeight(Integer screenHeight) {
    this.screenheight = screenHeight;
  }

  public void setScreenWidth(Integer screenWidth) {
    this.screenwidth = screenWidth;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }
}
