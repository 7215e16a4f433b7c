/*
 * A static POST of app_id to SdkApi.getGameDetail through RxVolley. HttpCallbackDecode decodes the
 * reply into a GameModel, and the outcome reaches a GameInfoListener. A failure calls
 * loadGameInfoWithRetry again with one retry fewer. showLoading and cancelable pass unchanged into
 * every retry but are not read in this class.
 */
package game.request;

import android.content.Context;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;

/**
 * Fetches a game's detail (GameModel) from the SDK server, retrying failed requests.
 */
public final class GameInfoLoader {
    public interface GameInfoListener {
        void onSuccess(GameModel model);

        void onError(String msg);
    }

    private GameInfoLoader() {
    }

    public static void loadGameInfo(Context context, String appId, GameInfoListener listener) {
        // With 0 retries there is exactly one request, and its failure goes straight to onError.
        loadGameInfoWithRetry(context, appId, false, false, 0, listener);
    }

    /** Asks again up to retries more times when the request fails. */
    public static void loadGameInfoWithRetry(final Context context, final String appId, final boolean showLoading,
                                             final boolean cancelable, final int retries, final GameInfoListener listener) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        new RxVolley.Builder().url(SdkApi.getGameDetail()).params(params).httpMethod(RxVolley.Method.POST)
                .callback(new HttpCallbackDecode<GameModel>(context, null) {
                    @Override
                    public void onDataSuccess(GameModel data) {
                        // With no listener a success is dropped, though a failure with retries
                        // left still sends the next request.
                        if (listener == null) {
                            return;
                        }
                        // A decoded success that carries no model is reported as the error "no
                        // data".
                        if (data == null) {
                            listener.onError("no data");
                        } else {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (retries > 0) {
                            // With retries 2 up to three requests go out in turn; earlier failures
                            // are silent, and only the last failure's message reaches onError.
                            loadGameInfoWithRetry(context, appId, showLoading, cancelable, retries - 1, listener);
                        } else if (listener != null) {
                            listener.onError(msg);
                        }
                    }
                }).doTask();
    }
}
