/*
 * Applies a loaded game detail to WebViewActivity. The model goes into field K and is saved
 * through GameUtil. When flag O is set, a WebViewDetailRefresh is posted to the main looper;
 * otherwise a game record of type 1 is saved for the current user. The model is then passed to V,
 * and w is called on b0's result with m0's value when b0 is non-null. A null model is ignored;
 * errors are only logged.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import game.request.GameInfoLoader;

public final class WebViewGameDetailCallback implements GameInfoLoader.GameInfoListener {

    public final WebViewActivity activity;
    public final com.pelnefen.game.base.bean.GameModel gameModel;

    public WebViewGameDetailCallback(WebViewActivity activity, com.pelnefen.game.base.bean.GameModel gameModel) {
        this.activity = activity;
        this.gameModel = gameModel;
    }

    @Override
    public final void onSuccess(com.pelnefen.game.base.bean.GameModel model) {
        if (model != null) {
            activity.K = model;
            GameUtil.saveGameDetail(activity, model);

            if (activity.O) {
                // only refresh when the loaded detail belongs to the requested game
                if (gameModel == null || WebViewActivity.k0(activity).equals(String.valueOf(gameModel.getId()))) {
                    new Handler(Looper.getMainLooper()).post(new WebViewDetailRefresh(this));
                }
            } else {
                String userId = LoginManager.getUserId(activity);
                GameUtil.saveGameRecord(activity, userId, 1, activity.K);
            }

            activity.V(model);

            if (WebViewActivity.b0(activity) != null) {
                WebViewActivity.b0(activity).w(WebViewActivity.m0(activity));
            }
        }
    }

    @Override
    public final void onError(String error) {
        LetoTrace.e(WebViewActivity.N(activity), "get game detail error:" + error);
    }
}
