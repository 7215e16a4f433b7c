/*
 * Runs a search request in the background: the given URL gets userId, cpId and wordsCount query
 * parameters, and the JSON reply is parsed into LYSearchResult.
 */
package app.torvilin.task;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;
import app.util2.StringUtils;

import com.lordarex.apptask.data.LYSearchResult;

/**
 * 查询应用列表任务.
 */
public abstract class SearchTask extends BackgroundTask<String, LYSearchResult> {

  /**
   * Optional; when null or empty, no userId parameter is sent.
   */
  private String userId;
  
  /**
   * Sent as cpId unless set to null or empty through setCpId.
   */
  private String cpId = "10000";
  
  private int wordsCount = 8;
  
  public SearchTask() {}
  
  @Override
  public TimedResult doInBackground(String sid) {
    try {
      StringBuilder sb = new StringBuilder(sid);
      // Example: with sid "S", userId "u1" and the defaults, the request becomes
      // "S?&userId=u1&cpId=10000&wordsCount=8".
      if (!sid.endsWith("?")) {
        sb.append("?");
      }
      if (!StringUtils.isEmpty(this.userId)) {
        sb.append("&userId=").append(this.userId);
      }
      if (!StringUtils.isEmpty(cpId)) {
        sb.append("&cpId=").append(cpId);
      }
      sb.append("&wordsCount=").append(wordsCount);
      String json = HttpUtil.fetchString(sb.toString(), null);
      LYSearchResult result = GsonFactory.getGson().fromJson(
          json, LYSearchResult.class);
      return new DataResult<LYSearchResult>(result);
    } catch (Exception e) {
      return new ErrorResult(-1, "应用列表为空");
    }
  }
  
  public String getCpId() {
    return cpId;
  }

  public int getWordsCount() {
    return wordsCount;
  }

  @Override
  public boolean onPreDataRecieved(LYSearchResult packages) {
    if (packages == null) {
      return false;
    }
    return super.onPreDataRecieved(packages);
  }
  
  public void setCpId(String cpId) {
    this.cpId = cpId;
  }
  
  public void setUserId(String userId) {
    this.userId = userId;
  }
  
  public void setWordsCount(int wordsCount) {
    this.wordsCount = wordsCount;
  }
}
