/*
 * Starts a game screen through buildIntent with this class as the target, and adds no behaviour to
 * BaseH5GameActivity.
 */
package com.cmcm.cmgame.activity;

import android.content.Context;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

/**
 * An H5 game with in-game payment (game type 2).
 */
public class H5PayGameActivity extends BaseH5GameActivity {

    public static void start(Context context, GameInfo gameInfo, GameReport.ReportParams reportParams) {
        context.startActivity(buildIntent(context, H5PayGameActivity.class, gameInfo, reportParams));
    }
}
