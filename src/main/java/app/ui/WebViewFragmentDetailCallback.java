/*
 * Applies a loaded game detail to WebViewFragment. The model is stored in field H and saved
 * through GameUtil. Depending on requestSent, either the game center is refreshed or a game record
 * of type 1 is saved for the current user. Finally the model is posted to the fragment, and the
 * coin float view, if present, gets the app config through w. A null model changes nothing; errors
 * are only logged.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import game.request.GameInfoLoader;

public final class WebViewFragmentDetailCallback implements GameInfoLoader.GameInfoListener {

    public final WebViewFragment fragment;
    public final com.pelnefen.game.base.bean.GameModel gameModel;

    public WebViewFragmentDetailCallback(WebViewFragment fragment, com.pelnefen.game.base.bean.GameModel gameModel) {
        this.fragment = fragment;
        this.gameModel = gameModel;
    }

    @Override
    public final void onSuccess(com.pelnefen.game.base.bean.GameModel model) {
        if (model != null) {
            fragment.H = model;
            GameUtil.saveGameDetail(fragment.getActivity(), model);

            if (fragment.requestSent) {
                // only refresh when the loaded detail belongs to the requested game
                if (gameModel == null || WebViewFragment.getAppId(fragment).equals(String.valueOf(gameModel.getId()))) {
                    WebViewFragment.callRefreshGameCenter(fragment);
                }
            } else {
                String userId = LoginManager.getUserId(fragment.getActivity());
                // Saves H, which was set to this model at the top of the method.
                GameUtil.saveGameRecord(fragment.getActivity(), userId, 1, fragment.H);
            }

            fragment.postGameModel(model);

            if (WebViewFragment.getCoinFloatView(fragment) != null) {
                WebViewFragment.getCoinFloatView(fragment).w(WebViewFragment.getAppConfig(fragment));
            }
        }
    }

    @Override
    public final void onError(String error) {
        LetoTrace.d(WebViewFragment.getLogTag(fragment), "get game detail error:" + error);
    }
}
