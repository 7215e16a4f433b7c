/*
 * Base for per-view card parsers. The layout manager sets a start position, calls parseAndCache,
 * then reads getMaxX and getMaxY to place the next entry. Subclasses supply the parsing and the
 * extent.
 */
package app.gamedata.card;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public abstract class CardLayoutParser {

    private int startX;
    private int startY;

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getStartY() {
        return startY;
    }

    public abstract int getMaxX();

    public abstract int getMaxY();

    public abstract BaseCardDescInfo parseData(String group, CubeLayoutInfo layoutInfo);


    /**
     * Skips entries without a group or an id. A null parse result is not stored, so any card
     * already cached under that id stays.
     */
    public void parseAndCache(String group, CubeLayoutInfo layoutInfo) {
        if (TextUtils.isEmpty(group)) {
            return;
        }
        if (layoutInfo == null || TextUtils.isEmpty(layoutInfo.getId())) {
            return;
        }

        BaseCardDescInfo baseCardDescInfo = parseData(group, layoutInfo);
        if (baseCardDescInfo != null) {
            CardDataCache.getInstance().putCard(group, layoutInfo.getId(), baseCardDescInfo);
        }
    }
}
