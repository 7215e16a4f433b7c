/*
 * Gson type token that captures List<GameModel> so the element type survives erasure; the parent
 * argument is ignored.
 */
package game.request;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

public final class GameListTypeToken extends TypeToken<List<GameModel>> {
    public GameListTypeToken(GuessYouLikeCallback parent) {
    }
}
