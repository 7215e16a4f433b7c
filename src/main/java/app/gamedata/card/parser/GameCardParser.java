/*
 * Parses a game card's desc into a GameCardDescInfo and rejects it when its data list is empty.
 * Its extent equals its start position, so it takes no room in the layout.
 */
package app.gamedata.card.parser;

import app.device.ListUtils;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class GameCardParser extends CardLayoutParser {

    @Override
    public int getMaxX() {
        return getStartX();
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject desc = layoutInfo.getDesc();
            GameCardDescInfo cardDescInfo = new Gson().fromJson(desc, GameCardDescInfo.class);

            // A desc with no data, or one that throws while parsing or reading the list, yields
            // null, so the layout manager caches nothing for this entry.
            if (ListUtils.isEmpty(cardDescInfo.getData())) {
                return null;
            }
            return cardDescInfo;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    @Override
    public int getMaxY() {
        return getStartY();
    }
}
