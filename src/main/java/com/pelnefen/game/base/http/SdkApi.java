package com.pelnefen.game.base.http;

import android.text.TextUtils;

import com.kymjs.rxvolley.client.HttpParams;
import com.vallavan.lib.leto.Leto;

/**
 * URLs of the SDK server. Its host is not known here: requestUrl is a placeholder, and the
 * "app.server" setting of the transports points the requests at the stand-in server.
 */
public final class SdkApi {
    public static String requestUrl = "http://sdk.leto.example/api/";

    private SdkApi() {
    }

    /** Detail of one game (a GameModel) by app_id. */
    public static String getGameDetail() {
        return requestUrl + "game/detail";
    }

    /** A game's reward for its player (GET, data = MiniGameRewardRequestBean JSON). */
    public static String getGameReward() {
        return requestUrl + "game/reward";
    }

    /** The parameters every SDK page and request carries: device, user token, SDK version, data. */
    public static HttpParams getCommonHttpParams(String data) {
        HttpParams params = new HttpParams();
        params.put("device_md5", SdkConstant.deviceMd5);
        params.put("user_token", SdkConstant.userToken);
        params.put("sdk_version", Leto.getVersion());
        if (!TextUtils.isEmpty(data)) {
            params.put("data", data);
        }
        return params;
    }
}
