/*
 * Serializes a BaseUserRequestBean with Gson and wraps it in SdkApi's common parameters. It then
 * POSTs to requestUrl plus "game/lockscreen" and decodes the reply as a list of
 * LockScreenGameResultBean for the listener.
 */
package game.request;

import android.content.Context;

import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Fetches the games of the lock screen from the SDK server. */
public final class LockScreenGameLoader {
    public interface LockScreenListener {
        void onLoaded(List<LockScreenGameResultBean> list);
    }

    private LockScreenGameLoader() {
    }

    public static void load(Context context, final LockScreenListener listener) {
        new RxVolley.Builder().url(SdkApi.requestUrl + "game/lockscreen")
                .params(SdkApi.getCommonHttpParams(new Gson().toJson(new BaseUserRequestBean(context))))
                .httpMethod(RxVolley.Method.POST)
                .callback(new HttpCallbackDecode<List<LockScreenGameResultBean>>(context, null,
                        new TypeToken<List<LockScreenGameResultBean>>() { }.getType()) {
                    @Override
                    public void onDataSuccess(List<LockScreenGameResultBean> data) {
                        // Only a reply with data calls the listener. Null data, and failures, for
                        // which nothing is overridden here, never call it, so a caller must not
                        // wait on it.
                        if (data != null) {
                            listener.onLoaded(data);
                        }
                    }
                }).doTask();
    }
}
