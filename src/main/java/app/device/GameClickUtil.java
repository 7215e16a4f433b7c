/*
 * Opens the activity for a game and detects rapid repeated clicks. Type 2 games open the pay
 * activity. All other types first request a game token and then open the regular activity. Both
 * use the application context. isRapidClick compares each call with the previous one.
 */
package app.device;

import app.gamesdk.AccountManager;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.H5PayGameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

import app.log.LogHelper;

public class GameClickUtil {

    private static long lastClickTime;

    public static void startGame(GameInfo gameInfo, GameReport.ReportParams info){
        if (gameInfo == null) {
            LogHelper.debug("gamesdk_GameUtil", "gameInfo is null");
            return;
        }
        if (gameInfo.getType() == 2) {
            LogHelper.debug("gamesdk_GameUtil", "start H5PayGameActivity");
            H5PayGameActivity.start(AppInfo2.getContext(), gameInfo, info);
        } else {
            LogHelper.debug("gamesdk_GameUtil", "start H5GameActivity");
            AccountManager.getInstance().fetchGameToken();
            H5GameActivity.start(AppInfo2.getContext(), gameInfo, info);
        }
    }

    /**
     * Every call updates lastClickTime, even one reported as rapid. Calls at 0, 800 and 1600 ms
     * therefore give false, true, true.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        boolean isRapidMode = time - lastClickTime <= 1000;
        lastClickTime = time;
        return isRapidMode;
    }
}
