/*
 * Fetches one red paper entry by id in the background and pairs it with the server time from the
 * response, rejecting entries that have no date.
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
import com.lordarex.apptask.data.DatedAlipayTorvilin;

public abstract class TorvilinDetailTask extends BackgroundTask<String, DatedAlipayTorvilin> {
  /**
   * Set once by the constructor and sent as the id query parameter.
   */
  private int id;

  public TorvilinDetailTask(int id) {
    this.id = id;
  }

  @Override
  public TimedResult doInBackground(String deviceUIdHash) {
    String url;
    try {
      if (TextUtils.isEmpty(deviceUIdHash)) {
        url = "http://api.service.example/torvilin/v2/get_torvilin_detail.do";
      } else {
        url = deviceUIdHash;
      }
      // The id is always appended after "?", so a caller-supplied URL must not already carry a
      // query; for example, id 42 yields "...?id=42".
      url += "?id=" + id;
      NetResponse response = HttpUtil.get(url);
      if (response.isSuccess()) {
        String json = response.getMessage();
        AlipayTorvilin torvilin = GsonFactory.getGson().fromJson(json,
            AlipayTorvilin.class);
        if (torvilin != null) {
          DatedAlipayTorvilin datedTorvilin = new DatedAlipayTorvilin(torvilin, response.getTime());
          return new DataResult<DatedAlipayTorvilin>(datedTorvilin);
        }
      }
    } catch (Exception e) {}
    // A non-success response, a null parse result and any exception all end here with the same
    // error.
    return new ErrorResult(-1, "获取口令失败");
  }

  @Override
  public boolean onPreDataRecieved(DatedAlipayTorvilin torvilin) {
    if (torvilin.getAlipayTorvilin().getDate() == null) {
      return false;
    }
    return super.onPreDataRecieved(torvilin);
  }
}
