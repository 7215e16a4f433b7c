/*
 * Lock-screen button handler that records a click statistic and then opens the game center, using
 * the clicked view's context for both.
 */
package app.ui.lockscreen;

import android.view.View;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.mgc.lockscreen.h_2;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;

public final class GameCenterClickListener implements View.OnClickListener {
    public final h_2 lockScreen;

    public GameCenterClickListener(h_2 lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        // The statistic is logged before navigation and carries the channel ID, the more-click
        // event value, the game-center scene, and the current epoch milliseconds as a string.
        GameStatisticManager.statisticClickGameLog(v.getContext(), BaseAppUtil.getChannelID(v.getContext()), StatisticEvent.LETO_LOCKSCREEN_CLICK_MORE.getValue(), LetoScene.LOCK_SCREEN_GAME_CENTER, String.valueOf(System.currentTimeMillis()), null);
        Leto.getInstance().startGameCenter(v.getContext());
    }
}
