/*
 * Fetches webpage ad data in the background. Every configured parameter from ConfigSingleton is
 * appended as an encoded query string to a default or caller-supplied URL.
 */
package app.torvilin.task;

import android.text.TextUtils;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;

import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libmars.common.ConfigSingleton;

import java.net.URLEncoder;
import java.util.List;

public abstract class WebpageAdsTask extends BackgroundTask<String, WebpageAds> {

  public WebpageAdsTask() {}

  @Override
  public TimedResult doInBackground(String articleUrlHash) {
    String url;
    try {
      if (TextUtils.isEmpty(articleUrlHash)) {
        url = "http://api.service.example/torvilin/dv/get_webpage_ads.do";
      } else {
        url = articleUrlHash;
      }
      StringBuilder sb = new StringBuilder(url);
      if (!url.endsWith("?")) {
        sb.append("?");
      }
      // Each key in PARAM_KEYS with a non-null value is URL-encoded as UTF-8 and appended as
      // key=value&; null values are skipped.
      for (String key : ConfigSingleton.PARAM_KEYS) {
        String value = ConfigSingleton.getInstance().getParamValue(key);
        if (value != null) {
          value = URLEncoder.encode(value, "UTF-8");
          sb.append(key).append("=");
          sb.append(value).append("&");
        }
      }
      // Drops the last character. With a=1 and b=2 on base "B", this turns "B?a=1&b=2&" into
      // "B?a=1&b=2"; with no values it removes the "?".
      sb.deleteCharAt(sb.length() - 1);
      String json = HttpUtil.fetchString(sb.toString(), null);
      WebpageAds ad = GsonFactory.getGson().fromJson(json,
          WebpageAds.class);
      return new DataResult<WebpageAds>(ad);
    } catch (Exception e) {
      return new ErrorResult(-1, "列表为空");
    }
  }

  @Override
  public void onUDDataReceived(List<WebpageAds> webpageAds) {
  }
}
