/*
 * When run and P(activity) is false, logs a LETO_GAME_START statistic with the message "time out"
 * and finishes the activity. The statistic takes the app id from Q, values from S, U and W, and
 * the activity's U and V fields. When P is true it does nothing.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;

// 游戏启动超时检查：P 为 false 时上报 "time out" 并关闭 Activity
public final class GameStartTimeout implements Runnable {
    public final LetoActivity activity;

    public GameStartTimeout(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!LetoActivity.P(this.activity)) {
            String appId = LetoActivity.Q(this.activity).getAppId();
            GameStatisticManager.statisticGameLog(this.activity, appId, StatisticEvent.LETO_GAME_START.ordinal(),
                    LetoActivity.S(this.activity), LetoActivity.U(this.activity), LetoActivity.W(this.activity),
                    0L, 1, "time out", this.activity.U, this.activity.V, null);
            this.activity.finish();
        }
    }
}
