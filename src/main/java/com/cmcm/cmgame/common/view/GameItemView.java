/*
 * Holds a game tile's game and its report context, set through the setters, and sends a show
 * report on every refreshView call made while the tile is mostly visible. Unlike the rank slot, it
 * keeps no record of earlier reports, so every qualifying call reports again.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.device.ViewUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

/**
 * One game tile of a card: keeps the game and its place in the card, and reports the game as shown
 * once the tile is on screen.
 */
public class GameItemView extends LinearLayout {

    private GameInfo gameInfo;
    /**
     * These string fields start empty rather than null, so values never set still go into the
     * report as empty strings.
     */
    private String themeName = "";
    private String styleVer = "";
    private String tabId = "";
    private int indexX;
    private int indexY;

    public GameItemView(Context context) {
        super(context);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setStyleVer(String styleVer) {
        this.styleVer = styleVer;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setRecycleViewIndexX(int indexX) {
        this.indexX = indexX;
    }

    public void setRecycleViewIndexY(int indexY) {
        this.indexY = indexY;
    }

    /** Reports the game as shown when the tile is mostly on screen. */
    public void refreshView() {
        // Nothing is sent until setGameInfo has been called. The keyword is always empty and the
        // page is always hp_list.
        if (gameInfo != null && ViewUtils.isMostlyVisible(this)) {
            GameReport.getInstance().reportShow(gameInfo.getGameId(), "", gameInfo.getTypeTagList(), "hp_list",
                    themeName, styleVer, indexX, indexY);
        }
    }
}
