/*
 * Runs a search request in the background, adding userid, appid, ip, num and len query parameters
 * to the given URL. The raw reply is wrapped in a JSON object under "data" before it is parsed
 * into SynSearchResult. Results without that data are rejected.
 */
package app.torvilin.task;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;
import app.util2.StringUtils;

import com.lordarex.apptask.data.SynSearchResult;

/**
 * 查询应用列表任务.
 */
public abstract class SynSearchTask extends BackgroundTask<String, SynSearchResult> {

  /**
   * userId, appId and ip are each sent only when non-empty; num and len are always sent.
   */
  private String userId;
  
  private String appId = "10000";
  
  private String ip;
  
  private int num = 8;
  
  private int len = 10;
  
  public SynSearchTask() {}
  
  @Override
  public TimedResult doInBackground(String sid) {
    try {
      StringBuilder sb = new StringBuilder(sid);
      // Example: with sid "S", userId "u1", ip unset and the defaults, the request is
      // "S?&userid=u1&appid=10000&num=8&len=10". A null sid throws and ends as an ErrorResult.
      if (!sid.endsWith("?")) {
        sb.append("?");
      }
      if (!StringUtils.isEmpty(this.userId)) {
        sb.append("&userid=").append(this.userId);
      }
      if (!StringUtils.isEmpty(appId)) {
        sb.append("&appid=").append(appId);
      }
      if (!StringUtils.isEmpty(ip)) {
        sb.append("&ip=").append(ip);
      }
      sb.append("&num=").append(num);
      sb.append("&len=").append(len);
      String json = HttpUtil.fetchString(sb.toString(), null);
      // Wrap the response under a "data" key so it maps onto SynSearchResult.
      json = "{\"data\":" + json + "}";
      SynSearchResult result = GsonFactory.getGson().fromJson(
          json, SynSearchResult.class);
      return new DataResult<SynSearchResult>(result);
    } catch (Exception e) {
      return new ErrorResult(-1, "应用列表为空");
    }
  }
  
  public String getAppId() {
    return appId;
  }

  public String getIp() {
    return ip;
  }
  
  public int getLen() {
    return len;
  }

  public int getNum() {
    return num;
  }
  
  public String getUserId() {
    return userId;
  }

  @Override
  public boolean onPreDataRecieved(SynSearchResult packages) {
    // A null data field, as when the reply body was JSON null and became {"data":null}, is
    // rejected before the superclass check.
    if (packages == null || packages.getData() == null) {
      return false;
    }
    return super.onPreDataRecieved(packages);
  }
  
  public void setAppId(String appId) {
    this.appId = appId;
  }
  
  public void setIp(String ip) {
    this.ip = ip;
  }
  
  public void setLen(int len) {
    this.len = len;
  }
  
  public void setNum(int num) {
    this.num = num;
  }
  
  public void setUserId(String userId) {
    this.userId = userId;
  }
}
