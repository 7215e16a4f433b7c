/*
 * Handles one step of the IP-to-city lookup chain; index says which entry of
 * WhiteListUtil.getWhitelistUrls produced this response. A found city is stored through
 * LoginControl with the current time and passed on to the whitelist request. A network failure, an
 * empty parse result or an exception moves on to the next endpoint. Only after the last endpoint
 * fails does the listener receive a failure.
 */
package app.whitelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vallavan.lib.leto.listener.IBlackListListener;
import com.pelnefen.game.base.db.LoginControl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class IpCityCallback implements Callback {

    final public int index;

    final public IBlackListListener listener;
    final public String channel;
    final public Context context;

    public IpCityCallback(int index, IBlackListListener listener, Context context, String channel) {
        this.index = index;
        this.listener = listener;
        this.context = context;
        this.channel = channel;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // With four endpoints, a failure at index 3 gives 3 + 1 >= 4, so the chain stops and
        // reports; indexes 0 to 2 retry with the next one.
        if (this.index + 1 >= WhiteListUtil.getWhitelistUrls().length) {
            this.listener.onFail("-1", "IP查询失败");
        } else {
            WhiteListUtil.requestCityInfo(this.context, this.channel, this.index + 1, this.listener);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String result = response.body().string();
            Log.i("WhiteUtil", "getCityInfo resp: " + result);
            String cityId = WhiteListUtil.parseCity(this.index, result);
            if (TextUtils.isEmpty(cityId)) {
                int next = this.index + 1;
                if (next >= WhiteListUtil.getWhitelistUrls().length) {
                    this.listener.onFail("-1", "IP查询失败");
                } else {
                    WhiteListUtil.requestCityInfo(this.context,
                            this.channel, next, this.listener);
                }
            } else {
                // The update time recorded here is the one WhiteListUtil.cachedCity checks against
                // its 30-day limit.
                LoginControl.setCityId(cityId);
                LoginControl.setCityUpdateTime(this.context, System.currentTimeMillis());
                WhiteListUtil.requestWhiteList(this.context, this.channel, cityId, this.listener);
            }
        } catch (Exception e) {
            // Catches anything thrown while reading or parsing, including a null body. It is
            // treated like an empty result, but with its own failure message.
            e.printStackTrace();
            int next = this.index + 1;
            if (next >= WhiteListUtil.getWhitelistUrls().length) {
                this.listener.onFail("-1", "IP查询异常");
            } else {
                WhiteListUtil.requestCityInfo(this.context,
                        this.channel, next, this.listener);
            }
        }
    }
}
