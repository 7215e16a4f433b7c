/*
 * Parses a banner entry's desc JSON into a BannerDescInfo. Its extent equals its start position,
 * so it does not push later entries right or down.
 */
package app.gamedata.card.parser;

import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BannerCardParser extends CardLayoutParser {

    @Override
    public int getMaxX() {
        return getStartX();
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject desc = layoutInfo.getDesc();
            return new Gson().fromJson(desc, BannerDescInfo.class);
        } catch (Exception e) {
            // ignore
        }
        // Reached on any parse exception, so parseAndCache stores nothing for this entry.
        return null;
    }

    @Override
    public int getMaxY() {
        return getStartY();
    }
}
