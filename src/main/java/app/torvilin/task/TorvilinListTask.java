/*
 * Downloads the red paper list in the background from a default endpoint or a caller-supplied URL,
 * and sorts it by time before passing it on.
 */
package app.torvilin.task;

import android.text.TextUtils;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;

import com.lordarex.apptask.data.AlipayTorvilin;
import com.lordarex.apptask.data.AlipayTorvilinList;

import java.util.Collections;
import java.util.Comparator;

public abstract class TorvilinListTask extends BackgroundTask<String, AlipayTorvilinList> {

  public TorvilinListTask() {}

  @Override
  public TimedResult doInBackground(String packageNameHash) {
    String url;
    try {
      // An empty argument selects the default endpoint; any other value is used as the whole URL,
      // with no parameters added.
      if (TextUtils.isEmpty(packageNameHash)) {
        url = "http://api.service.example/torvilin/v2/get_redpapers.do";
      } else {
        url = packageNameHash;
      }
      String json = HttpUtil.fetchString(url, null);
      AlipayTorvilinList redpapers = GsonFactory.getGson().fromJson(json,
          AlipayTorvilinList.class);
      return new DataResult<AlipayTorvilinList>(redpapers);
    } catch (Exception e) {
      return new ErrorResult(-1, "列表为空");
    }
  }

  @Override
  public boolean onPreDataRecieved(AlipayTorvilinList packages) {
    // A null result or null list is rejected; otherwise the list is sorted in place by ascending
    // getTime, with ties kept in order, before the superclass check.
    if (packages == null || packages.getRedpapers() == null) {
      return false;
    }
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
