/*
 * Parses a generic card's desc into a SearchCardDescInfo. Its extent equals its start position, so
 * it does not advance the layout.
 */
package app.gamedata.card.parser;

import app.cube.search.SearchCardDescInfo;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class GenericCardParser extends CardLayoutParser {

    @Override
    public int getMaxX() {
        return getStartX();
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject desc = layoutInfo.getDesc();
            return new Gson().fromJson(desc, SearchCardDescInfo.class);
        } catch (Exception e) {
            // Any parse exception returns null, and parseAndCache then stores nothing.
            return null;
        }
    }

    @Override
    public int getMaxY() {
        return getStartY();
    }
}
