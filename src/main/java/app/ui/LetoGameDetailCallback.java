/*
 * Handles a game-detail load for LetoActivity. A successful model is handed to a GameLoadedTask on
 * the UI thread, while errors are only logged.
 */
package app.ui;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.BaseAppUtil;

import game.request.GameInfoLoader;

public final class LetoGameDetailCallback implements GameInfoLoader.GameInfoListener {

    public final LetoActivity activity;
    public final com.pelnefen.game.base.bean.GameModel gameModel;

    public LetoGameDetailCallback(LetoActivity activity, com.pelnefen.game.base.bean.GameModel gameModel) {
        this.activity = activity;
        this.gameModel = gameModel;
    }

    @Override
    public final void onSuccess(com.pelnefen.game.base.bean.GameModel model) {
        // The callback can arrive after the activity is gone, so a destroyed activity drops the
        // result instead of posting UI work to it.
        if (BaseAppUtil.isDestroy(activity)) {
            return;
        }

        activity.runOnUiThread(new GameLoadedTask(this, model));
    }

    @Override
    public final void onError(String error) {
        LetoTrace.e("LetoActivity", "get game detail error:" + error);
    }
}
