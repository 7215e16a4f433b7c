/*
 * Fetches one recommended game as an AppTask in the background and passes it on only when it has a
 * name. The endpoint is a test or production one, chosen by ConfigSingleton's test mode.
 */
package app.torvilin.task;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.GamesRecommendParams;
import com.lordarex.libmars.common.ConfigSingleton;

import java.util.Hashtable;

public abstract class RecommendGamesTask extends BackgroundTask<GamesRecommendParams, AppTask> {

  public RecommendGamesTask() {}

  @Override
  public TimedResult doInBackground(GamesRecommendParams params) {
    String url;
    try {
      if (ConfigSingleton.getInstance().isTestMode()) {
        url = "http://203.0.113.10/testredpaper/dv/get_recommend_games.do";
      } else {
        url = "http://api.service.example/torvilin/dv/get_recommend_games.do";
      }
      String json;
      // Only a non-empty bookName and category are sent; with null params the request goes out
      // with no parameter table.
      if (params != null) {
        Hashtable<String, String> paramTable = new Hashtable<String, String>();
        if (!StringUtils.isEmpty(params.getBookName())) {
          paramTable.put("bookName", params.getBookName());
        }
        if (!StringUtils.isEmpty(params.getCategory())) {
          paramTable.put("category", params.getCategory());
        }
        json = HttpUtil.fetchString(url, paramTable);
      } else {
        json = HttpUtil.fetchString(url, null);
      }
      AppTask ad = GsonFactory.getGson().fromJson(json,
          AppTask.class);
      return new DataResult<AppTask>(ad);
    } catch (Exception e) {
      return new ErrorResult(-1, "应用列表为空");
    }
  }

  @Override
  public boolean onPreDataRecieved(AppTask ad) {
    if (ad == null || StringUtils.isEmpty(ad.name)) {
      return false;
    }
    return super.onPreDataRecieved(ad);
  }
}
