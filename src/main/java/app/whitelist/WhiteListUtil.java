/*
 * Decides whether a channel is blocked in the user's city or at the current time, through a chain
 * of asynchronous OkHttp calls. requestCityInfo tries the IP lookup endpoints in order through
 * IpCityCallback. requestWhiteList fetches the list version through CityInfoCallback.
 * fetchWhiteListFromUrl downloads the full list through WhiteListCallback. judgeBlacklist applies
 * the list and answers the listener. checkBlacklist skips the IP lookup when given a non-empty
 * city, such as one from cachedCity.
 */
package app.whitelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListUtil {

    /**
     * The position in this array is also the format number parseCity uses, so reordering entries
     * means reordering its branches.
     */
    private static String[] whitelistUrls = {
            "http://ip.taobao.com/service/getIpInfo.php?ip=myip",
            "http://ip.ws.126.net/ipquery",
            "http://pv.sohu.com/cityjson?ie=utf-8",
            "https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY"
    };

    public static void requestCityForChannel(Context context, String channel, IBlackListListener listener) {
        Log.i("WhiteUtil","channel: " + channel);
        requestCityInfo(context, channel, 0, listener);
    }

    public static void requestCityInfo(final Context context, final String channel, final int urlIndex, final IBlackListListener listener) {
        // urlIndex must lie within the array; callers stop the chain before passing its length.
        final String url = whitelistUrls[urlIndex];
        Log.i("WhiteUtil","getCityInfo: " + url);
        Request request =  new Request.Builder()
                .get()
                .addHeader("accept", "*/*")
                .addHeader("connection", "Keep-Alive")
                .addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)")
                .url(url)
                .build();
        // The callback carries urlIndex so it can parse the response with the matching format and
        // continue with urlIndex + 1.
        OkHttpUtil.enqueue(request, new IpCityCallback(urlIndex, listener, context, channel));
    }

    /**
     * Returns the city name from one endpoint's response, or an empty string when none can be
     * read. The caller treats an empty string as the signal to try the next endpoint.
     */
    public static String parseCity(int urlIndex, String response) {
        if (urlIndex == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                Log.d("WhiteUtil","resp: " + response);

                // Format 0 is plain JSON where code 0 means success; its data.city is returned
                // as-is, with no suffix removed.
                if (code == 0) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String cid = dataObject.getString("city");
                    return cid;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (urlIndex == 1) {
            try {
                String cid = "";
                // Format 1 embeds a JSON object after localAddress= in script text, and the loop
                // keeps the last match. With no match, cid stays empty, the JSONObject constructor
                // throws and the catch returns an empty string.
                Pattern p= Pattern.compile("localAddress=(\\{.*\\})");
                Matcher matcher = p.matcher(response);
                while (matcher.find()) {
                    cid = matcher.group(1);
                }
                JSONObject jsonObject = new JSONObject(cid);
                String city = jsonObject.getString("city");
                // Only names ending in 市 are accepted, with that character removed: "A市" becomes
                // "A". Any other name yields an empty string and moves the chain on.
                if (city.endsWith("市")) {
                    return city.substring(0, city.length() - 1);
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        } else if (urlIndex == 2) {
            try {
                String cid = "";
                // Format 2 takes the non-greedy object after "returnCitySN = " and reads its cname
                // field.
                Pattern p= Pattern.compile("returnCitySN = (\\{.*?\\})");
                Matcher matcher = p.matcher(response);
                while (matcher.find()) {
                    cid = matcher.group(1);
                }
                JSONObject jsonObject = new JSONObject(cid);
                String city = jsonObject.getString("cname");
                if (city.endsWith("市")) {
                    return city.substring(0, city.length() - 1);
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        } else if (urlIndex == 3) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Format 3 is JSON where status 1 means success; any other status falls through to
                // the empty result.
                if (jsonObject.getInt("status") == 1) {
                    String city = jsonObject.getString("city");
                    if (city.endsWith("市")) {
                        return city.substring(0, city.length() - 1);
                    }
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A non-empty city goes straight to the whitelist request. An empty one starts the IP lookup,
     * which calls requestWhiteList itself once a city is found.
     */
    public static void checkBlacklist(final Context context, String channel, final String city, final IBlackListListener listener) {
        Log.i("WhiteUtil","channel: " + channel + "   ------ city=" +city);
        if (TextUtils.isEmpty(city)) {
            requestCityInfo(context, channel, 0, listener);
            return;
        }
        requestWhiteList(context, channel, city, listener);
    }

    /** The city that the IP lookup found within the last 30 days, or "" (then it is looked up again). */
    public static String cachedCity(Context context) {
        long updated = LoginControl.getCityUpdateTime(context);
        // 30L makes the product long: 2,592,000,000 ms exceeds the int range and would overflow as
        // int. A zero time means the city was never recorded.
        boolean fresh = updated != 0L && System.currentTimeMillis() - updated < 30L * 24 * 3600 * 1000;
        return fresh && !TextUtils.isEmpty(LoginControl.getCityId()) ? LoginControl.getCityId() : "";
    }

    public static void requestWhiteList(final Context context, final String channel, final String cityId, final IBlackListListener listener) {
        // Only the version and download URL are fetched here; CityInfoCallback decides whether the
        // full list must be downloaded.
        String url = SdkApi.getWhiteList();

        Request request =  new Request.Builder()
                .get()
                .url(url)
                .build();

        OkHttpUtil.enqueue(request,new CityInfoCallback(listener, context, channel, cityId));
    }

    public static void fetchWhiteListFromUrl(final Context context, final String channel, final String city, final String url, IBlackListListener listener) {
        Request request =  new Request.Builder()
                .get()
                .url(url)
                .build();
        OkHttpUtil.enqueue(request, new WhiteListCallback(listener, context, channel, city));
    }

    /**
     * Answers the listener from an already loaded whitelist. The weekly black time is checked
     * first and, when it matches, blocks whatever the channel and city. Only after that is the
     * per-channel area list consulted.
     */
    public static void judgeBlacklist(final String channel, final String cityId, WhiteListBean whiteListBean, IBlackListListener listener) {
        WhiteListBean.BlacktimeBean blacktimeBean = whiteListBean.getBlacktime();
        boolean hasBlack = blacktimeBean != null;
        if (hasBlack) {
            Calendar calendar = Calendar.getInstance();
            int week;
            // Calendar numbers days from Sunday = 1; this maps them to Monday = 1 through Sunday =
            // 7, the numbering the week list is matched against.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    week = 1;
                    break;
                case Calendar.TUESDAY:
                    week = 2;
                    break;
                case Calendar.WEDNESDAY:
                    week = 3;
                    break;
                case Calendar.THURSDAY:
                    week = 4;
                    break;
                case Calendar.FRIDAY:
                    week = 5;
                    break;
                case Calendar.SATURDAY:
                    week = 6;
                    break;
                case Calendar.SUNDAY:
                    week = 7;
                    break;
                default:
                    week = 0;
            }

            if (blacktimeBean.getWeek().contains(week)) {
                String starttime = blacktimeBean.getStarttime();
                String endtime = blacktimeBean.getEndtime();
                String[] beginArr = starttime.split(":");
                String[] endArr = endtime.split(":");

                Calendar now = Calendar.getInstance();
                int nowH = now.get(Calendar.HOUR_OF_DAY);
                int nowM = now.get(Calendar.MINUTE);
                int nowTotal = nowH * 60 + nowM;
                // Times are "H" or "H:M" text, and a missing minute part counts as 0: "8" becomes
                // 480 minutes and "22:30" becomes 1350. Non-numeric parts throw
                // NumberFormatException to the caller.
                int startMinutes = (beginArr.length > 1) ? Integer.parseInt(beginArr[1]) : 0;
                int endMinutes = (endArr.length > 1) ? Integer.parseInt(endArr[1]) : 0;

                int startTotal = Integer.parseInt(beginArr[0]) * 60 + startMinutes;
                int endTotal = Integer.parseInt(endArr[0]) * 60 + endMinutes;

                // Both ends are inclusive, and a start after the end wraps past midnight. With
                // start 22:00 (1320) and end 06:00 (360), now 23:15 (1395) satisfies 1395 >= 1320
                // and is blocked, while 12:00 (720) is not.
                boolean isInBlackTime = startTotal <= endTotal
                        ? nowTotal >= startTotal && nowTotal <= endTotal
                        : nowTotal >= startTotal || nowTotal <= endTotal;
                if (isInBlackTime) {
                    listener.inBlackList(true);
                    return;
                }
            }
        }
        // An empty channel becomes a failure only when the black time did not match; a match above
        // answers first.
        if (TextUtils.isEmpty(channel)) {
            if (listener != null) {
                listener.onFail("-1", "渠道信息为空");
            }
            return;
        }

        List<WhiteListBean.BlacklistBean> blacklistBeans = whiteListBean.getBlacklist();
        if (blacklistBeans != null && blacklistBeans.size() > 0) {
            // The first entry whose channel equals the given one decides the answer: blocked when
            // its area list contains cityId. Channels with no entry are not blocked.
            for (WhiteListBean.BlacklistBean blacklistBean : blacklistBeans) {
                if (blacklistBean.getChannel().equals(channel)) {
                    List<String> cityIds = blacklistBean.getArea();
                    if (listener != null) {
                        boolean isInBlackList = cityIds.contains(cityId);
                        listener.inBlackList(isInBlackList);
                        return;
                    }
                }
            }
            listener.inBlackList(false);
        } else {
            listener.inBlackList(false);
        }
    }

    /**
     * Returns the array itself; callbacks use its length to know when the lookup chain is
     * exhausted.
     */
    public static String[] getWhitelistUrls() {
        return whitelistUrls;
    }
}
