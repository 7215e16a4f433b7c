/*
 * Fetches the header ad list from a fixed endpoint or a given URL, and rejects responses with no
 * apps.
 */
package app.torvilin.task;

import com.lordarex.apptask.data.AppTaskList;

public abstract class HeaderAdsTask extends AppTaskListTask {

  public HeaderAdsTask() {}
  
  public void execute() {
    super.execute("http://api.service.example/torvilin/dv/get_header_ads.do");
  }

  public void loadFromUrl(String url) {
    super.execute(url);
  }

  @Override
  public boolean onPreDataRecieved(AppTaskList miAppList) {
    if (miAppList.getApps() == null
        || miAppList.getApps().isEmpty()) {
      return false;
    }
    return super.onPreDataRecieved(miAppList);
  }
}
