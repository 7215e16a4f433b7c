package com.cmcm.cmgame.cube.rankcard.reportview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

/**
 * One game of the rank card: reports the game as shown under the card's tab and template once it
 * is laid out on screen.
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
        reported = reported && this.gameInfo == gameInfo;
        this.gameInfo = gameInfo;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (gameInfo != null && !reported && isShown()) {
            reported = true;
            GameReport.getInstance().reportShow(gameInfo.getGameId(), "", gameInfo.getTypeTagList(), "ranking",
                    tabId, templateId, 0, 0);
        }
    }
}
