/*
 * Holds parsed card descriptions in one process-wide instance, keyed first by group id and then by
 * card id. Parsers store cards through putCard, which creates the group on first use. Readers use
 * getCard, which returns null when either the group or the card is missing.
 */
package app.gamedata.card;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

import java.util.HashMap;
import java.util.Map;

public class CardDataCache {

    private Map<String, CardGroup> groups = new HashMap<>();

    /**
     * Creates an empty group only when the id is absent, so cards already in an existing group are
     * kept.
     */
    private void ensureGroup(String groupId) {
        if (groups.containsKey(groupId)) {
            return;
        }
        CardGroup cardGroup = new CardGroup();
        groups.put(groupId, cardGroup);
    }

    @Nullable
    public <T extends BaseCardDescInfo> T getCard(String groupId, String cardId) {
        CardGroup cardGroup = groups.get(groupId);
        T card = null;

        if (cardGroup != null) {
            card = cardGroup.getCard(cardId);
        }

        return card;
    }

    /**
     * Drops every card of the group at once; a later putCard for that id starts a fresh group.
     */
    public void removeGroup(String groupId) {
        groups.remove(groupId);
    }

    public <T extends BaseCardDescInfo> void putCard(String groupId, String cardId, T cardInfo) {
        ensureGroup(groupId);
        CardGroup cardGroup = groups.get(groupId);
        if (cardGroup != null) {
            cardGroup.putCard(cardId, cardInfo);
        }
    }

    private CardDataCache() {
    }

    public static CardDataCache getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        /**
         * Built when Holder is first initialized, which happens on the first getInstance call.
         */
        private static final CardDataCache INSTANCE = new CardDataCache();

        public static CardDataCache getInstance() {
            return INSTANCE;
        }
    }
}
