/*
 * Parses an extra card's desc JSON into a BannerCardInfo. Its extent equals its start position, so
 * later entries are not moved by it.
 */
package app.gamedata.card.parser;

import app.cube.banner2.BannerCardInfo;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ExtraCardParser extends CardLayoutParser {

    @Override
    public int getMaxX() {
        return getStartX();
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {

        try {
            JsonObject desc = layoutInfo.getDesc();
            return new Gson().fromJson(desc, BannerCardInfo.class);
        } catch (Exception e) {
            // ignore
        }

        // Any exception while parsing ends here, and the entry is not cached.
        return null;
    }

    @Override
    public int getMaxY() {
        return getStartY();
    }
}
