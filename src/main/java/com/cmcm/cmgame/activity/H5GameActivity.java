/*
 * Starts a game screen built by buildIntent, and records whether a reward video was earned while
 * the game was open.
 */
package com.cmcm.cmgame.activity;

import android.content.Context;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

/**
 * An H5 game played with the user's game token.
 */
public class H5GameActivity extends BaseH5GameActivity {

    /**
     * Set by RewardVideoJs when the ad reports its reward check; it is false until then, and each
     * check overwrites it.
     */
    private boolean rewarded;

    public static void start(Context context, GameInfo gameInfo, GameReport.ReportParams reportParams) {
        context.startActivity(buildIntent(context, H5GameActivity.class, gameInfo, reportParams));
    }

    /**
     * Whether a reward video was watched to its end in this game.
     */
    public boolean B1() {
        return rewarded;
    }

    public void E1(boolean rewarded) {
        this.rewarded = rewarded;
    }
}
