/*
 * Runs in the background: fetches the body at a URL and parses it with the shared Gson into an
 * AppTaskList.
 */
package app.torvilin.task;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;

import com.lordarex.apptask.data.AppTaskList;

/**
 * Fetches the app task list at the URL it is executed with (plain JSON).
 */
public abstract class AppTaskListTask extends BackgroundTask<String, AppTaskList> {

  @Override
  public TimedResult doInBackground(String url) {
    try {
      String json = HttpUtil.fetchString(url, null);
      AppTaskList apps = GsonFactory.getGson().fromJson(json, AppTaskList.class);
      return new DataResult<AppTaskList>(apps);
    } catch (Exception e) {
      return new ErrorResult(-1, "列表为空");
    }
  }
}
