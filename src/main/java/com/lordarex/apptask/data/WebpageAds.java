/*
 * Describes one web ad: its base address, display and refresh settings, slot size, ad network
 * switches and lists of reporting URLs. The constructor fills defaults and empty lists. getUrl
 * lazily appends query parameters from ConfigSingleton once and caches the result, and the
 * visibility checks interpret the visibility code through the constants.
 */
package com.lordarex.apptask.data;

import android.text.TextUtils;

import app.core.common.helper.AdLog;

import com.lordarex.libmars.common.ConfigSingleton;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网页广告实体类
 */
public class WebpageAds {
  /**
   * Values for visibility: HIDE hides the slot, and the two ALWAYS values make isAlwaysShowing
   * true.
   */
  public static final int HIDE = 0;
  public static final int VISIBILE = 1;
  public static final int ALWAYS_UNINSTALLED = 2;
  public static final int ALWAYS_INSTALLED = 3;

  // 网页广告地址
  private String url;
  // Map格式的query参数
  private Map<String, String> params;
  // 广告ID
  public String id;
  // 是否显示下载提示
  public boolean downloadHint;
  // 广告网页标题
  public String title;
  // 描述
  public String description;

  // 广告是否可以关闭
  public boolean closable;
  // 广告位类型, 用数字表示
  public int visibility;
  // 是否可刷新
  public boolean refreshable;
  // 刷新间隔
  public int refreshIntervalSeconds;
  // 运行多少次后显示
  public int showAfterTimes;

  // 文件名
  public String filename;
  // 下载App的包名
  public String packageName;
  // 广告宽度
  public int width;
  // 广告高度
  public int height;
  // 点击地址
  public String clickUrl;
  // 广告图片地址
  public String imageUrl;

  // 是否使用admob
  public boolean enableAdmob;
  // 广告优先级
  public String priority;
  // 是否启用BAE
  public boolean enableBAE;

  // 广点通APPID
  public String gdtappid;
  // 广点通POSID
  public String gdtposid;
  // SM广告APPID
  public String smappid;
  // SM广告密钥
  public String smapikey;
  // SM广告位
  public String smlid;

  // 是否使用广点通
  public boolean enableGDT;

  // 是否使用Mi广告
  public boolean enableMi;

  // 点击上报回调
  public List<String> clickReportUrls;
  // 展示上报回调
  public List<String> exposeReportUrls;
  // 开始下载上报回调
  public List<String> downloadStartedReportUrls;
  // 结束下载上报回调
  public List<String> downloadFinishedReportUrls;
  // 开始安装上报回调
  public List<String> installStartedReportUrls;
  // 安装完成上报回调
  public List<String> installFinishedReportUrls;
  // 创建时间
  public long createdOn;

  // 网页广告构造函数
  public WebpageAds() {
    this.url = null;
    this.params = null;
    this.downloadHint = true;
    this.visibility = VISIBILE;
    this.closable = true;
    this.refreshable = true;
    this.refreshIntervalSeconds = 10;
    // 10次
    this.showAfterTimes = 10;
    this.width = 360;
    this.height = 300;
    this.enableAdmob = true;
    this.priority = "";
    this.enableBAE = false;
    this.enableGDT = true;
    this.enableMi = false;

    // Starts false, so the first getUrl call does the build.
    isUrlBuilt = false;

    this.clickReportUrls = new ArrayList<>();
    this.exposeReportUrls = new ArrayList<>();
    this.downloadStartedReportUrls = new ArrayList<>();
    this.downloadFinishedReportUrls = new ArrayList<>();
    this.installStartedReportUrls = new ArrayList<>();
    this.installFinishedReportUrls = new ArrayList<>();

    this.createdOn = System.currentTimeMillis();
  }

  // 构造网页广告地址
  public String getUrl() {
    // After the first call, url is returned unchanged, even if params change later.
    if (isUrlBuilt) {
      return url;
    } else {
      // The flag is set before the empty-params check, so that path also counts as built.
      isUrlBuilt = true;
    }
    if (params == null || params.isEmpty()) {
      return url;
    }
    StringBuffer urlBuffer = new StringBuffer(url);
    // Each map key is looked up in ConfigSingleton and each map value becomes the query parameter
    // name; e.g. {"imei" -> "d"} with config value "1 2" appends "&d=1+2".
    for (Map.Entry<String, String> entry : params.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      String realValue = ConfigSingleton.getInstance().getUrlParamValue(key);
      // Parameters with no config value are skipped entirely.
      if (TextUtils.isEmpty(realValue)) {
        continue;
      }
      // 地址参数需要URL Encode
      try {
        realValue = URLEncoder.encode(realValue, "UTF-8");
      } catch (Exception e) {
        // If encoding fails, the key is logged and the unencoded value is still appended.
        AdLog.logError(this, key);
      }
      if (!TextUtils.isEmpty(realValue)) {
        // Every pair starts with "&", so the base url must already carry a query string.
        urlBuffer.append("&").append(value).append("=").append(realValue);
      }
    }
    // The built string replaces the base url, which is why the isUrlBuilt guard is needed to avoid
    // appending twice.
    this.url = urlBuffer.toString();
    return this.url;
  }

  // 广告是否一直显示
  public boolean isAlwaysShowing() {
    return this.visibility == ALWAYS_UNINSTALLED || this.visibility == ALWAYS_INSTALLED;
  }

  // 广告位是否隐藏
  public boolean isHided() {
    return this.visibility == HIDE;
  }

  // 广告位是否可见
  public boolean isVisible() {
    // True for every visibility other than HIDE, including the two ALWAYS values and any other
    // number.
    return !isHided();
  }

  // url是否已经构造
  private boolean isUrlBuilt;
}
