/*
 * Static entry points for ad setup. initialize posts the common SDK parameters to the server's
 * ad/config address and hands the decoded config list to the caller's callback. loadDefaultAd asks
 * YikeRequester for a "yike" ad and reports to the given listener.
 */
package ad.yike;

import android.content.Context;

import ad.sdk.manager.platform.YikeRequester;

import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;

import java.util.List;

/**
 * Start of the SDK's ads: fetches the ad platform configs from the SDK server, and the default ad
 * that stands in when no platform has one.
 */
public final class AdSdkInitializer {
    private AdSdkInitializer() {
    }

    public static void initialize(Context context, HttpCallbackDecode<List<AdConfig>> callback) {
        // doTask queues the POST, so the result arrives later through callback and not as a return
        // value.
        new RxVolley.Builder().url(SdkApi.requestUrl + "ad/config").params(SdkApi.getCommonHttpParams(null))
                .httpMethod(RxVolley.Method.POST).callback(callback).doTask();
    }

    public static void loadDefaultAd(Context context, AdListener listener) {
        YikeRequester.request(context, "yike", null, null, 5, listener);
    }
}
