/*
 * Fetches ads from the configured ad server and hands them back as MgcAdBeans. The common device
 * parameters from YikeUtil are joined by platform, appId, posId and adt, and the whole map is sent
 * as JSON in a single GET request to AD_URL. The response arrives on OkHttp's callback thread, is
 * parsed into a YikeAdResult and converted to beans. answer then always posts the outcome to the
 * main thread, so the listener never runs on the network thread.
 */
package ad.sdk.manager.platform;

import android.content.Context;

import ad.video.player.MainThreadHandler;
import ad.yike.AdListener;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;
import com.pelnefen.game.base.ad.util.YikeUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests ads of the ad servers ("yike", "adview") and hands them on as MgcAdBeans, on the main
 * thread. adt is the kind asked for: 4 image, 5 video, 6 rewarded video. The servers' host is not
 * known here: AD_URL is a placeholder that the "app.server" setting of OkHttpUtil points at the
 * stand-in server.
 */
public final class YikeRequester {
    public static final String AD_URL = "http://ad.yike.example/yike/ad";

    private YikeRequester() {
    }

    /**
     * Shorthand for the plain case: the "yike" platform, with no appId or posId and ad kind 4.
     */
    public static void request(Context context, AdListener listener) {
        request(context, "yike", null, null, 4, listener);
    }

    public static void request(final Context context, String platform, String appId, String posId, int adt,
                               final AdListener listener) {
        Map<String, Object> params = YikeUtil.buildCommonParams(context);
        params.put("platform", platform);
        params.put("appId", appId);
        params.put("posId", posId);
        params.put("adt", adt);
        // The whole parameter map travels as a single JSON string, which OkHttpUtil.appendUrlParam
        // attaches under the "data" key, rather than as one URL parameter per entry.
        Request request = new Request.Builder().get()
                .url(OkHttpUtil.appendUrlParam(AD_URL, "data", new Gson().toJson(params))).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A malformed body or a failed conversion throws a RuntimeException and is
                    // caught below. An IOException from reading the body is not caught here.
                    YikeAdResult result = new Gson().fromJson(response.body().string(), YikeAdResult.class);
                    // "no ad" reaches the listener only when the conversion returns null or an
                    // empty list. In that case answer chooses onError.
                    answer(listener, YikeUtil.toMgcAdBeanList(context, result), "no ad");
                } catch (RuntimeException e) {
                    answer(listener, null, e.getMessage());
                }
            }
        });
    }

    private static void answer(final AdListener listener, final List<MgcAdBean> beans, final String error) {
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Null and empty both count as a failure, so a listener's onLoaded always receives
                // at least one bean. A network failure passes the exception's message, which may
                // be null.
                if (beans != null && !beans.isEmpty()) {
                    listener.onLoaded(beans);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
