/*
 * Receives game info for an app being added to favorites in a WebViewFragment: on success the game
 * is stored for the current user and AddFavoriteRunnable tells the page, while on error
 * AddFavoriteFailNotifier is posted.
 */
package app.ui;

import android.os.Looper;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;

import game.request.GameInfoLoader;

public final class FavoriteAddCallback implements GameInfoLoader.GameInfoListener {
    public final WebViewFragment fragment;
    public final String appId;

    public FavoriteAddCallback(WebViewFragment fragment, String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(GameModel game) {
        String userId = LoginManager.getUserId(fragment.getActivity());
        // List kind 2 is the one FavoriteCancelTask later reads and rewrites when a favorite is
        // removed.
        GameUtil.saveGameRecord(fragment.getActivity(), userId, 2, game);
        // Posting to the main looper keeps the WebView call on the UI thread whichever thread
        // delivers this callback.
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(new AddFavoriteRunnable(this));
    }

    @Override
    public final void onError(String error) {
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(new AddFavoriteFailNotifier(this));
    }
}
