/*
 * Handles the response to the whitelist version request sent by WhiteListUtil.requestWhiteList. It
 * compares the server's version with the locally loaded whitelist. It then either judges the
 * channel and city against that copy or downloads a fresh list from the URL the server returned.
 * Malformed JSON falls back to the local copy whenever one exists. Every path hands control to the
 * listener, either directly or through WhiteListUtil.
 */
package app.whitelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.util.GameUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityInfoCallback implements Callback {

    final public IBlackListListener listener;
    final public String channel;
    final public Context context;
    final public String city;

    public CityInfoCallback(IBlackListListener listener, Context context, String channel, String city) {
        this.listener = listener;
        this.context = context;
        this.channel = channel;
        this.city = city;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A network failure reports code -1 at once, with no fallback to the local whitelist,
        // unlike the JSON error path below.
        e.printStackTrace();
        this.listener.onFail("-1", "服务器访问异常");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            // Reading the body can throw IOException, which is declared and propagates to OkHttp
            // rather than reaching the catch below.
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("code");
            Log.d("WhiteUtil", "resp: " + result);

            if (status == 200) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String version = dataObject.getString("version");
                String url = dataObject.getString("url");

                WhiteListBean whiteListBean = GameUtil.loadWhiteList(this.context);
                if (whiteListBean != null) {
                    String oldVersion = whiteListBean.getVersion();
                    // The local list is reused only when its version is non-empty and equal to the
                    // server's. For example, local "5" against server "6" downloads the list again
                    // from url.
                    if (!(TextUtils.isEmpty(oldVersion)) && oldVersion.equals(version)) {
                        WhiteListUtil.judgeBlacklist(this.channel, this.city, whiteListBean, this.listener);
                    } else {
                        WhiteListUtil.fetchWhiteListFromUrl(this.context, this.channel, this.city, url, this.listener);
                    }
                } else {
                    WhiteListUtil.fetchWhiteListFromUrl(this.context, this.channel, this.city, url, this.listener);
                }
            } else {
                this.listener.onFail("-1", "服务器访问失败");
            }
        } catch (JSONException e) {
            // Any missing or mistyped field (code, data, version or url) lands here. A locally
            // loaded whitelist is then judged whatever its version, and only when none exists does
            // the listener receive a failure.
            e.printStackTrace();
            boolean hasLoaded = false;
            WhiteListBean whiteListBean = GameUtil.loadWhiteList(this.context);
            if (whiteListBean != null) {
                whiteListBean.getVersion();
                hasLoaded = true;
                WhiteListUtil.judgeBlacklist(this.channel, this.city, whiteListBean, this.listener);
            }
            if (!hasLoaded) {
                this.listener.onFail("-1", "服务器访问异常");
            }
        }
    }
}
