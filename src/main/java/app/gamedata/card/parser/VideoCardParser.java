/*
 * Parses a video card's desc into a VideoCardInfo and returns null when the desc is absent. Its
 * extent equals its start position.
 */
package app.gamedata.card.parser;

import app.cube.video.VideoCardInfo;
import app.gamedata.card.CardLayoutParser;
import app.log.LogHelper;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class VideoCardParser extends CardLayoutParser {

    @Override
    public int getMaxX() {
        return getStartX();
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {

        try {
            JsonObject desc = layoutInfo.getDesc();
            if (desc != null) {
                return new Gson().fromJson(desc, VideoCardInfo.class);
            }
        } catch (Exception e) {
            // Parse failures are logged with the exception before falling through to return null.
            LogHelper.errorWithThrowable("VideoCardDataConverter", "parseData", e);
        }

        // A null result means parseAndCache stores nothing for this entry.
        return null;
    }

    @Override
    public int getMaxY() {
        return getStartY();
    }
}
