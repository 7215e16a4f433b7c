/*
 * Sends one exposure report per game for a rank card slot, built from the game's name, the tab id
 * and the template id. It tries to report both when a game is set and when the view attaches, and
 * a report goes out only when a game is present and the view is attached. The reported flag then
 * stops repeats until a different game object is set.
 */
package com.cmcm.cmgame.cube.rankcard.reportview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.stat.event.ReportEvent;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * A rank card's game slot: reports its game's exposure, with the card's tab and template, once per
 * game when it is on screen.
 */
public class RankCardReportLayout extends RelativeLayout {
    private GameInfo gameInfo;
    private String tabId;
    private String templateId;
    private boolean reported;

    public RankCardReportLayout(Context context) {
        super(context);
    }

    public RankCardReportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameInfo(GameInfo gameInfo) {
        // Compares by reference: setting the same instance again keeps the flag, while any other
        // instance clears it.
        reported = reported && this.gameInfo == gameInfo;
        this.gameInfo = gameInfo;
        reportShow();
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (reported || gameInfo == null || !isAttachedToWindow()) {
            return;
        }
        reported = true;
        new ReportEvent().setAction(1).setGameName(gameInfo.getName()).setTab(tabId).setThemeName(templateId).submit();
    }
}
