/*
 * Two public entry points share one private helper that POSTs app_id to a URL. They differ only in
 * the SdkApi URL and the callback class: SingleTopCallback for load and GuessYouLikeCallback for
 * loadGuessYouLike. Each callback gets the context, null, the listener and the application
 * context.
 */
package game.request;

import android.content.Context;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.SdkApi;

import java.util.List;

/**
 * Fetches games recommended to the player of a game from the SDK server: the games that a game
 * shows at its top (load) and its "guess you like" list.
 */
public final class GameRecommendLoader {
    public interface GameRecommendListener {
        void onSuccess(List<GameModel> games);

        void onFailure();
    }

    private GameRecommendLoader() {
    }

    public static void load(Context context, String appId, GameRecommendListener listener) {
        // getApplicationContext is called on the context here, so a null context throws before any
        // request is sent.
        request(SdkApi.getSingleTopGames(), appId, new SingleTopCallback(context, null, listener, context.getApplicationContext()));
    }

    public static void loadGuessYouLike(Context context, String appId, GameRecommendListener listener) {
        request(SdkApi.getGuessYouLike(), appId, new GuessYouLikeCallback(context, null, listener, context.getApplicationContext()));
    }

    private static void request(String url, String appId, HttpCallback callback) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        // doTask only queues the request; the method returns before any reply and gives no handle
        // to cancel it.
        new RxVolley.Builder().url(url).params(params).httpMethod(RxVolley.Method.POST).callback(callback).doTask();
    }
}
