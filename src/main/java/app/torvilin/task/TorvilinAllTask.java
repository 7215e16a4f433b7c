/*
 * Downloads the full red paper list in the background and records how far the server clock is from
 * the device clock. It sorts the list by time before passing it on.
 */
package app.torvilin.task;

import android.text.TextUtils;

import app.http.HttpUtil;
import app.net.response.NetResponse;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;

import com.lordarex.apptask.data.AlipayTorvilin;
import com.lordarex.apptask.data.AlipayTorvilinList;

import java.util.Collections;
import java.util.Comparator;

public abstract class TorvilinAllTask extends BackgroundTask<String, AlipayTorvilinList> {
  /**
   * Server time minus device time in milliseconds, from the last response received; 0 until then.
   */
  private long serverTimeOffset = 0L;
  
  @Override
  public TimedResult doInBackground(String packageNameHash) {
    String url;
    try {
      // An empty argument selects the default endpoint; any other value is used as the whole URL.
      if (TextUtils.isEmpty(packageNameHash)) {
        url = "http://api.service.example/torvilin/v3/get_all_redpapers_without_eggs.do";
      } else {
        url = packageNameHash;
      }
      NetResponse response = HttpUtil.get(url);
      String json = response.getMessage();
      // Example: a response time of 1,000,500 with a device time of 1,000,000 gives 500. It is set
      // before parsing, so a reply that fails to parse still updates it.
      serverTimeOffset = response.getTime() - System.currentTimeMillis();
      AlipayTorvilinList redpapers = GsonFactory.getGson().fromJson(json,
          AlipayTorvilinList.class);
      return new DataResult<AlipayTorvilinList>(redpapers);
    } catch (Exception e) {
      return new ErrorResult(-1, "列表为空");
    }
  }
  
  public long getServerTimeOffset() {
    return serverTimeOffset;
  }

  @Override
  public boolean onPreDataRecieved(AlipayTorvilinList packages) {
    if (packages == null || packages.getRedpapers() == null) {
      return false;
    }
    // Sorts in place by ascending getTime; equal times keep their order because Collections.sort
    // is stable.
    Collections.sort(packages.getRedpapers(), new Comparator<AlipayTorvilin>() {
      @Override
      public int compare(AlipayTorvilin o1, AlipayTorvilin o2) {
        long time1 = o1.getTime();
        long time2 = o2.getTime();
        if (time1 > time2) {
          return 1;
        } else if (time1 < time2) {
          return -1;
        } else {
          return 0;
        }
      }

    });
    return super.onPreDataRecieved(packages);
  }
}
