/*
 * Fetches the large banner ad list from a caller-supplied URL, or from a test or production
 * endpoint chosen by ConfigSingleton's test mode.
 */
package app.torvilin.task;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.common.ConfigSingleton;

public abstract class LargeBannerAdsTask extends AppTaskListTask {

  public LargeBannerAdsTask() {}
  
  public void execute() {
    // Test mode is read on every call, so changing it affects the next execute.
    if (ConfigSingleton.getInstance().isTestMode()) {
      super.execute("http://203.0.113.10/testredpaper/dv/get_large_banner_ads.do");
    } else {
      super.execute("http://api.service.example/torvilin/dv/get_large_banner_ads.do");
    }
  }

  public void loadFromUrl(String url) {
    super.execute(url);
  }

  @Override
  public boolean onPreDataRecieved(AppTaskList miAppList) {
    if (miAppList.getApps() == null) {
      return false;
    }
    return super.onPreDataRecieved(miAppList);
  }
}
