/*
 * Parses a tabs card and lays out its child entries through CardLayoutManager, taking their extent
 * as its own. It forces its start X to 0, so the children begin at the left edge whatever X the
 * manager assigned.
 */
package app.gamedata.card.parser;

import app.device.ListUtils;
import app.gamedata.card.CardLayoutManager;
import app.gamedata.card.CardLayoutParser;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class TabsCardParser extends CardLayoutParser {

    private int maxX;
    private int maxY;

    @Override
    public int getMaxX() {
        return maxX;
    }

    @Override
    public BaseCardDescInfo parseData(String groupId, CubeLayoutInfo cardLayout) {
        // Overrides the start X the manager just set. Start Y is kept, so the tabs still stack
        // below earlier entries.
        setStartX(0);
        try {
            JsonObject desc = cardLayout.getDesc();
            TabsDescInfo tabsDescInfo = new Gson().fromJson(desc, TabsDescInfo.class);

            if (ListUtils.isEmpty(tabsDescInfo.getData())) {
                // Empty tabs are not cached, and the previous maxX and maxY stay.
                return null;
            }

            // The manager invokes onMaxX before onMaxY, regardless of the order they are declared
            // in below.
            CardLayoutManager.applyLayout(
                    getStartX(),
                    getStartY(),
                    groupId,
                    tabsDescInfo.getData(),
                    new CardLayoutManager.LayoutCallback() {
                        @Override
                        public void onMaxY(int maxY) {
                            TabsCardParser.this.maxY = maxY;
                        }

                        @Override
                        public void onMaxX(int maxX) {
                            TabsCardParser.this.maxX = maxX;
                        }
                    }
            );
            return tabsDescInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getMaxY() {
        return maxY;
    }
}
