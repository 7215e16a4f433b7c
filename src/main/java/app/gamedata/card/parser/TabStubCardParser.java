/*
 * Parses a tab stub whose data is itself a list of layout entries. It lays those children out
 * through CardLayoutManager from the stub's own start position and adopts their overall extent as
 * its own. Children are cached in the same group before the stub is, because parseAndCache stores
 * the stub only after parseData returns.
 */
package app.gamedata.card.parser;

import app.device.ListUtils;
import app.gamedata.card.CardLayoutManager;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class TabStubCardParser extends CardLayoutParser {

    private int maxX;
    private int maxY;

    @Override
    public int getMaxX() {
        return maxX;
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject desc = layoutInfo.getDesc();
            TabStubDescInfo stubDescInfo = new Gson().fromJson(desc, TabStubDescInfo.class);

            // With no children the stub is not cached, and maxX and maxY keep their previous
            // values.
            if (ListUtils.isEmpty(stubDescInfo.getData())) {
                return null;
            }
            // The callback sets maxX and maxY before applyLayout returns, so the outer manager
            // reads the children's extent when it calls getMaxX and getMaxY next.
            CardLayoutManager.applyLayout(
                    getStartX(),
                    getStartY(),
                    groupId,
                    stubDescInfo.getData(),
                    new CardLayoutManager.LayoutCallback() {
                        @Override
                        public void onMaxX(int maxX) {
                            TabStubCardParser.this.maxX = maxX;
                        }

                        @Override
                        public void onMaxY(int maxY) {
                            TabStubCardParser.this.maxY = maxY;
                        }
                    }
            );
            return stubDescInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getMaxY() {
        return maxY;
    }
}
