/*
 * Maps card ids to card descriptions for one group; putting an existing id replaces its card.
 */
package app.gamedata.card;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

import java.util.HashMap;
import java.util.Map;

public class CardGroup {

    private Map<String, BaseCardDescInfo> cards = new HashMap<>();

    public <T extends BaseCardDescInfo> T getCard(String id) {
        Object obj = cards.get(id);
        if (obj != null) {
            // Unchecked cast: a caller that expects the wrong subtype gets a ClassCastException
            // where it uses the result.
            return (T) obj;
        }
        return null;
    }

    public <T extends BaseCardDescInfo> void putCard(String cardId, T cardInfo) {
        cards.put(cardId, cardInfo);
    }
}
