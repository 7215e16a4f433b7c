/*
 * Receives the result of the game info request that GameJumper.launchGameDirect starts. On success
 * it logs a LETO_GAME_GET statistic with the model's version, then passes the model back into
 * GameJumper.launchByClassify. On failure it only logs the same event, with result code 1 and the
 * error text. The fields carry the original launch arguments across the request so the launch can
 * continue once the model arrives.
 */
package app.launcher;

import android.content.Context;
import android.text.TextUtils;

import game.request.GameInfoLoader;

import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;

public final class GameInfoCallback implements GameInfoLoader.GameInfoListener {

    public final Context context;
    public final String gameId;
    public final LetoScene scene;
    public final String gameName;
    public final int gameType;
    public final String channelId;
    public final boolean fullScreen;
    public final boolean newTask;

    @Override
    public void onSuccess(final GameModel gameModel) {
        GameStatisticManager.statisticGameInfoLog(context, gameId, StatisticEvent.LETO_GAME_GET.ordinal(),
                scene.ordinal(), gameName, null, 0, 0, "", 0, gameModel.getVersion(), gameType, null);
        // No jump listener exists on this path, so null is passed and launch results are not
        // reported to anyone.
        GameJumper.launchByClassify(context, channelId, fullScreen, gameModel, scene, gameName, newTask, gameType, null);
    }

    public void onError(final String error) {
        LetoTrace.e("Leto JumpGame", "get game info error");
        final long lastTime = 0;
        final int resultCode = 1;
        // A null or empty error is logged as "unknow".
        final String resultDesc = TextUtils.isEmpty(error) ? "unknow" : error;
        final String version = "";
        final int source = 0;
        GameStatisticManager.statisticGameInfoLog(context, gameId, StatisticEvent.LETO_GAME_GET.ordinal(),
                scene.ordinal(), gameName, null, lastTime, resultCode, resultDesc, source, version, gameType, null);
    }

    /**
     * Parameters are stored under other field names: letoMark becomes gameName and orientation
     * becomes channelId. launchGameDirect fills them so that onSuccess hands each value back to
     * launchByClassify in the position it came from. For example, clientKey arrives as
     * orientation, is kept as channelId, and is passed back as launchByClassify's clientKey.
     */
    public GameInfoCallback(Context context, String gameId, LetoScene scene, String letoMark, int gameType,
                     String orientation, boolean fullScreen, boolean newTask) {
        this.context = context;
        this.gameId = gameId;
        this.scene = scene;
        this.gameName = letoMark;
        this.gameType = gameType;
        this.channelId = orientation;
        this.fullScreen = fullScreen;
        this.newTask = newTask;
    }
}
