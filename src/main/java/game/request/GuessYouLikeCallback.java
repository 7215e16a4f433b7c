/*
 * Receives the decoded game list for the guess-you-like recommendation and hands it to a
 * GameRecommendLoader listener. The list is written to JSON with Gson and read back through
 * GameListTypeToken, so the listener gets a list parsed as GameModel elements. A null list, any
 * exception during that round trip and any request failure all end in a bare onFailure, with no
 * code or message.
 */
package game.request;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class GuessYouLikeCallback extends HttpCallbackDecode<List<GameModel>> {
    /**
     * Taken from the appContext argument, not the context given to the superclass, and read only
     * in the parse-failure branch.
     */
    private Context context;
    private GameRecommendLoader.GameRecommendListener listener;

    public GuessYouLikeCallback(Context context, String key, GameRecommendLoader.GameRecommendListener listener, Context appContext) {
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
                // Parsing against the token's type makes Gson build each element as a GameModel;
                // any exception here, including one thrown by the listener, lands in the catch
                // below.
                List<GameModel> lst = (List)(new Gson()).fromJson(json, new GameListTypeToken(this).getType());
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
     * The empty body replaces the base class's finish handling, since super is not called.
     */
    @Override
    public void onFinish() {
    }
}
