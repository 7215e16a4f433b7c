/*
 * Parses a game card and gives each game id a grid point, three per row, starting one row and one
 * column past the parser's start. The last point assigned is kept in maxX and maxY, and these are
 * what the layout manager reads as this card's extent.
 */
package app.gamedata.card.parser;

import android.graphics.Point;

import app.device.ListUtils;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class GameGridCardParser extends CardLayoutParser {

    private int maxX;
    private int maxY;

    /**
     * Walks the games in order. y becomes 1 on the first game, and x counts 1 to 3 before wrapping
     * to 1 as y goes up by one. With start (0,0) and four games the points are (1,1), (2,1), (3,1)
     * and (1,2), leaving maxX 1 and maxY 2.
     */
    private void assignGamePoints(GameCardDescInfo cardDescInfo) {
        List<String> games = cardDescInfo.getData();

        int numOfGrid = 3;
        int x = 0;
        int y = 0;

        for (String gameId : games) {
            if (y == 0) {
                y++;
            }

            x++;
            // change line
            if (x > numOfGrid) {
                x = 1;
                y++;
            }

            maxX = getStartX() + x;
            maxY = getStartY() + y;

            cardDescInfo.putGamePoint(gameId, new Point(
                    maxX,
                    maxY
            ));
        }
    }

    @Override
    public int getMaxX() {
        return maxX;
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {
        try {

            JsonObject desc = layoutInfo.getDesc();
            GameCardDescInfo cardDescInfo = new Gson().fromJson(desc, GameCardDescInfo.class);

            // An empty list returns before assignGamePoints, so maxX and maxY keep whatever the
            // previous parse left.
            if (ListUtils.isEmpty(cardDescInfo.getData())) {
                return null;
            }

            assignGamePoints(cardDescInfo);
            return cardDescInfo;
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    @Override
    public int getMaxY() {
        return maxY;
    }
}
