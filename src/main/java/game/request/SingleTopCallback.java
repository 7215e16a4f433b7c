/*
 * Receives the decoded game list for a single-top recommendation request and passes it to a
 * GameRecommendLoader listener. Gson turns the list into JSON and parses it back against
 * ModelListTypeToken, so the listener receives GameModel elements. A null list, an exception
 * during that round trip or a request failure each become a plain onFailure call that carries no
 * code or message.
 */
package game.request;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class SingleTopCallback extends HttpCallbackDecode<List<GameModel>> {
    /**
     * Holds the appContext argument, separate from the context passed to the superclass; only the
     * parse-failure branch reads it.
     */
    private Context context;
    private GameRecommendLoader.GameRecommendListener listener;

    public SingleTopCallback(Context context, String key, GameRecommendLoader.GameRecommendListener listener, Context appContext) {
        super(context, key);
        this.listener = listener;
        this.context = appContext;
    }

    @Override
    public void onDataSuccess(List<GameModel> data) {
        String json;
        if (data != null) {
            try {
                // round-trip through JSON to get a typed list
                json = (new Gson()).toJson(data);
                // The token's type tells Gson to build GameModel elements; an exception here, or
                // one thrown by the listener, is caught below and reported as failure.
                List<GameModel> lst = (List)(new Gson()).fromJson(json, new ModelListTypeToken(this).getType());
                if (this.listener != null) {
                    this.listener.onSuccess(lst);
                }
            } catch (Exception e) {
                if (this.listener != null) {
                    this.context.getResources().getString(MResource.getIdByName(this.context, "R.string.leto_error_data_parse"));
                    this.listener.onFailure();
                }
            }
        } else if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    /**
     * No super call, so the base class's finish step does not run for this callback.
     */
    @Override
    public void onFinish() {
    }
}
