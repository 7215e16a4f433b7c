/*
 * Gson type token for List<GameModel>, used by SingleTopCallback; its parent argument is ignored.
 */
package game.request;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;

import java.util.List;

public final class ModelListTypeToken extends TypeToken<List<GameModel>> {
    public ModelListTypeToken(SingleTopCallback parent) {
    }
}
